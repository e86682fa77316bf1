/*
 * Serializable pair of a user id and a micCV count, both longs that read 0 until set; nothing here
 * checks or derives either value, and toString prints both for logging.
 */
package com.pelridor.xchat_core.room.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class RoomCharmUser implements Serializable {

    private long uid;
    private long micCV;

    public long getMicCV() {
        return micCV;
    }

    public long getUid() {
        return uid;
    }

    public void setMicCV(long micCV) {
        this.micCV = micCV;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @NonNull
    @Override
    public String toString() {
        return "RoomCharmUser{" +
                "uid=" + uid +
                ", micCV=" + micCV +
                '}';
    }
}
