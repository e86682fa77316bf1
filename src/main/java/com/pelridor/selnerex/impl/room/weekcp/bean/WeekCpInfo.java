/*
 * Holds the week cp id, heart value, intimacy value and uid. Each new cp id is logged through
 * LogUtil at info level before it is stored.
 */
package com.pelridor.selnerex.impl.room.weekcp.bean;

import com.ellevik.ybutils.utils.log.LogUtil;

public class WeekCpInfo {
    private String TAG = "WeekCpInfo";
    private String mCpId;
    /**
     * Only this field is volatile, so a heart value written on one thread is visible to readers on
     * other threads. The other fields have no such guarantee.
     */
    private volatile int mHeartValue;
    private int mIntimacyValue;
    private int mUid;

    public String getCpId() {
        return this.mCpId;
    }

    public int getHeartValue() {
        return this.mHeartValue;
    }

    public int getIntimacyValue() {
        return this.mIntimacyValue;
    }

    public int getUid() {
        return this.mUid;
    }

    public void setCpId(String mCpId) {
        LogUtil.i(this.TAG, "setCpId cpId: %s", mCpId);
        this.mCpId = mCpId;
    }

    public void setHeartValue(int heartValue) {
        this.mHeartValue = heartValue;
    }

    public void setIntimacyValue(int intimacyValue) {
        this.mIntimacyValue = intimacyValue;
    }

    public void setUid(int uid) {
        this.mUid = uid;
    }
}
