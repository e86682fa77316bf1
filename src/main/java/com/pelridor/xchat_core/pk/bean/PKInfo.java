/*
 * Mutable, serializable holder for one PK state. It keeps a status code, a mins value, an expiry
 * timestamp, and two lists: one of PkMic seat records and one of PkProgressList per-camp records.
 */
package com.pelridor.xchat_core.pk.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class PKInfo implements Serializable {

    private long expireTimestamp;
    private int mins;
    /**
     * Both lists are stored and returned as the same reference, with no copy and no null check, so
     * changes a caller makes to a returned list show up here.
     */
    private List<PkMic> pkMics;
    private List<PkProgressList> pkProgressList;
    private int pkStatus;

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public int getMins() {
        return mins;
    }

    public List<PkMic> getPkMics() {
        return pkMics;
    }

    public List<PkProgressList> getPkProgressList() {
        return pkProgressList;
    }

    public int getPkStatus() {
        return pkStatus;
    }

    public void setExpireTimestamp(long expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    public void setMins(int mins) {
        this.mins = mins;
    }

    public void setPkMics(List<PkMic> pkMics) {
        this.pkMics = pkMics;
    }

    public void setPkProgressList(List<PkProgressList> pkProgressList) {
        this.pkProgressList = pkProgressList;
    }

    public void setPkStatus(int pkStatus) {
        this.pkStatus = pkStatus;
    }

    @NonNull
    @Override
    public String toString() {
        // Each list element is printed through its own toString, and a list that was never set
        // prints as null.
        return "PKInfo{" +
                "mins=" + mins +
                ", expireTimestamp=" + expireTimestamp +
                ", pkMics=" + pkMics +
                ", pkProgressList=" + pkProgressList +
                ", pkStatus=" + pkStatus +
                '}';
    }

}
