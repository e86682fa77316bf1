/*
 * Serializable record of one mic seat in a PK: its position, its camp code, the uid on it and its
 * points. PKInfo holds a list of these.
 */
package com.pelridor.xchat_core.pk.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class PkMic implements Serializable {

    /**
     * Stored as a raw int, and no values are checked here.
     */
    private int camp;
    private long points;
    private int position;
    private long uid;

    public int getCamp() {
        return camp;
    }

    public long getPoints() {
        return points;
    }

    public int getPosition() {
        return position;
    }

    public long getUid() {
        return uid;
    }

    public void setCamp(int camp) {
        this.camp = camp;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists every field in declaration order, which keeps log lines easy to compare.
        return "PkMic{" +
                "camp=" + camp +
                ", points=" + points +
                ", position=" + position +
                ", uid=" + uid +
                '}';
    }
}
