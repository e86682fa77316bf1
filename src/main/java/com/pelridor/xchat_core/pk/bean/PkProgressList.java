/*
 * Per-camp progress record: a camp code, its points and a list of PKRank entries. PKInfo holds a
 * list of these records.
 */
package com.pelridor.xchat_core.pk.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PkProgressList implements Serializable {

    private int camp;
    private long points;
    /**
     * The Gson key matches the field name, so the JSON key stays rank even if the field is
     * renamed.
     */
    @SerializedName("rank")
    private List<PKRank> rank;

    public int getCamp() {
        return camp;
    }

    public long getPoints() {
        return points;
    }

    public List<PKRank> getRank() {
        return rank;
    }

    public void setCamp(int camp) {
        this.camp = camp;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    /**
     * Returns this so it can be chained, unlike the other setters, which return void.
     */
    public PkProgressList setRank(List<PKRank> rank) {
        this.rank = rank;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return "PkProgressList{" +
                "camp=" + camp +
                ", points=" + points +
                ", rank=" + rank +
                '}';
    }
}
