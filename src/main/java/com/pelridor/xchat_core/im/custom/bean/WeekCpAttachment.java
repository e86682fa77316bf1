/*
 * Carries a weekly CP room message: a uid, a CP uid, a text, a closeness level and a heart value,
 * with the constants naming the message subtypes. packData and parseData share one set of key
 * strings held in fields, so changing a key changes both directions at once. Neither method calls
 * the superclass, so only these five keys travel.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

/**
 * 周CP
 */
public class WeekCpAttachment extends CustomAttachment {

    public final static int ROOM_WEEK_CP_MSG = 1;// 周cp消息_系统消息，cp修改,关闭等级提广播

    public final static int ROOM_WEEK_CP_MERRY = 2;// 周cp消息_祝福

    public final static int ROOM_WEEK_CP_TIP = 3;// 周CP消息_提醒

    public final static int ROOM_WEEK_CP_SINCERITY_ASK = 4;// 周CP消息_诚心询问

    public final static int ROOM_WEEK_CP_UPDATE = 5;// 周CP消息_改选对象

    public final static int ROOM_WEEK_CP_BY_SOUL = 6;// 周CP消息_相伴一生

    public final static int ROOM_WEEK_CP_ALL_MSG = 7;

    /**
     * These key fields are the payload keys used by both packData and parseData.
     */
    private String mJsonUidKey = "uid";
    private String mJsonCpIdKey = "cpUid";
    private String mJsonContentKey = "content";
    private String mJsonCloseLevelKey = "closeLevel";
    private String mJsonHeartValueKey = "heartValue";

    private String mUid;
    private String mCpId;
    private String mContent;
    private int mCloseLevel;
    private int mHeartValue;

    public WeekCpAttachment(int first, int second) {
        super(first, second);
    }

    public int getCloseLevel() {
        return mCloseLevel;
    }

    public String getContent() {
        return mContent;
    }

    public String getCpId() {
        return mCpId;
    }

    public int getHeartValue() {
        return mHeartValue;
    }

    public String getUid() {
        return mUid;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        // Starts from an empty object, so nothing from super.packData() is sent.
        JSONObject data = new JSONObject();
        data.put(mJsonUidKey, mUid);
        data.put(mJsonCpIdKey, mCpId);
        data.put(mJsonContentKey, mContent);
        data.put(mJsonCloseLevelKey, mCloseLevel);
        data.put(mJsonHeartValueKey, mHeartValue);
        return data;
    }

    @Override
    protected void parseData(@NonNull JSONObject data) {
        // Every field is overwritten on each parse. A missing or null string key gives null, and a
        // missing or null number key gives 0, so earlier setter values are lost.
        mUid = data.getString(mJsonUidKey);
        mCpId = data.getString(mJsonCpIdKey);
        mContent = data.getString(mJsonContentKey);
        mCloseLevel = data.getIntValue(mJsonCloseLevelKey);
        mHeartValue = data.getIntValue(mJsonHeartValueKey);
    }

    public void setCloseLevel(int closeLevel) {
        mCloseLevel = closeLevel;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setCpId(String cpId) {
        mCpId = cpId;
    }

    public void setHeartValue(int heartValue) {
        mHeartValue = heartValue;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists all five payload fields, but not first or second.
        return "WeekCpAttachment{" +
                "mUid='" + mUid + '\'' +
                ", mCpId='" + mCpId + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mCloseLevel=" + mCloseLevel +
                ", mHeartValue=" + mHeartValue +
                '}';
    }
}
