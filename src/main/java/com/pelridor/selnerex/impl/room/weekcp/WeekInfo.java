/*
 * Keeps the three week data objects in one inner Data holder, so reset can swap all of them for
 * fresh default instances at once. Getters and setters always go through the holder that is
 * current at the time of the call.
 */
package com.pelridor.selnerex.impl.room.weekcp;

import com.pelridor.selnerex.api.room.weekcp.bean.SoulTopicInfo;
import com.pelridor.selnerex.api.room.weekcp.bean.TacitTextInfo;
import com.pelridor.selnerex.api.room.weekcp.bean.WeekCpInfo;

public class WeekInfo {
    private Data mData;

    /**
     * Calling reset here means mData is never null, and every getter returns a non-null default
     * until a setter stores something else.
     */
    public WeekInfo() {
        reset();
    }

    public SoulTopicInfo getSoulTopicInfo() {
        return mData.mSoulTopicInfo;
    }

    public TacitTextInfo getTacitTextInfo() {
        return mData.mTacitTextInfo;
    }

    public WeekCpInfo getWeekCpInfo() {
        return mData.mWeekCpInfo;
    }

    /**
     * Replaces the holder instead of clearing its fields. Objects handed out earlier keep their
     * contents, and later getters return new empty instances.
     */
    public void reset() {
        mData = new Data();
    }

    public void setSoulTopicInfo(SoulTopicInfo topicInfo) {
        mData.mSoulTopicInfo = topicInfo;
    }

    public void setTacitTextInfo(TacitTextInfo textInfo) {
        mData.mTacitTextInfo = textInfo;
    }

    public void setWeekCpInfo(WeekCpInfo cpInfo) {
        mData.mWeekCpInfo = cpInfo;
    }

    private class Data {
        WeekCpInfo mWeekCpInfo = new WeekCpInfo();
        SoulTopicInfo mSoulTopicInfo = new SoulTopicInfo();
        TacitTextInfo mTacitTextInfo = new TacitTextInfo();
    }
}
