/*
 * Keeps one live set of weekly CP room state (a WeekCpInfo, a SoulTopicInfo and a TacitTextInfo)
 * in a single holder, so reset swaps all three for fresh defaults at once.
 */
package com.pelridor.selnerex.api.room.weekcp;

import com.pelridor.selnerex.api.room.weekcp.bean.SoulTopicInfo;
import com.pelridor.selnerex.api.room.weekcp.bean.TacitTextInfo;
import com.pelridor.selnerex.api.room.weekcp.bean.WeekCpInfo;

public class WeekInfo {

    /**
     * Never null, because the constructor calls reset. Getters return the holder's own objects, so
     * callers' changes to them are shared.
     */
    private Data mData;

    public WeekInfo(){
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
     * After this, objects returned by earlier getter calls no longer belong to this instance, and
     * later edits to them are not seen here.
     */
    public void reset(){
        mData = new Data();
    }
    public void setSoulTopicInfo(SoulTopicInfo soulTopicInfo) {
        mData.mSoulTopicInfo = soulTopicInfo;
    }

    public void setTacitTextInfo(TacitTextInfo tacitTextInfo) {
        mData.mTacitTextInfo = tacitTextInfo;
    }

    public void setWeekCpInfo(WeekCpInfo weekCpInfo) {
        mData.mWeekCpInfo = weekCpInfo;
    }

    private class Data {
        WeekCpInfo mWeekCpInfo = new WeekCpInfo();
        SoulTopicInfo mSoulTopicInfo = new SoulTopicInfo();
        TacitTextInfo mTacitTextInfo = new TacitTextInfo();
    }
}
