/*
 * Holds a CP id, a uid, and heart and intimacy values, logging each CP id as it is set.
 */
package com.pelridor.selnerex.api.room.weekcp.bean;

import com.ellevik.ybutils.utils.log.LogUtil;

public class WeekCpInfo {
    private String mCpId;
    /**
     * Only this field is volatile, so a heart value written on one thread is visible to readers on
     * others; the other fields have no such guarantee.
     */
    private volatile int mHeartValue;
    private int mIntimacyValue;
    private int mUid;
    private String TAG = "WeekCpInfo";

    public String getCpId() {
        return mCpId;
    }

    public int getHeartValue() {
        return mHeartValue;
    }

    public int getIntimacyValue() {
        return mIntimacyValue;
    }

    public int getUid() {
        return mUid;
    }

    public void setCpId(String cpId) {

        // The id is logged before it is stored, including null.
        LogUtil.i(TAG, "setCpId cpId: %s", cpId);
        mCpId = cpId;
    }

    public void setHeartValue(int heartValue) {
        mHeartValue = heartValue;
    }

    public void setIntimacyValue(int intimacyValue) {
        mIntimacyValue = intimacyValue;
    }

    public void setUid(int uid) {
        mUid = uid;
    }
}
