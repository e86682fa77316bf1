/*
 * Attachment for a user id, a CP id, text content and two int values. They are serialized under
 * five JSON key names held in instance fields that packData and parseData both read, so a key is
 * changed in one place for both directions. Two sets of int constants are declared alongside it.
 */
package com.pelridor.xchat_core.newim;

import com.alibaba.fastjson.JSONObject;

public class IMWeekCpAttachment extends IMCustomAttachment {

    /**
     * These are instance fields, so every object carries its own copy of the key names.
     */
    private String mJsonUidKey = "uid";
    private String mJsonCpIdKey = "cpUid";
    private String mJsonContentKey = "content";
    private String mJsonCloseLevelKey = "closeLevel";
    private String mJsonHeartValueKey = "heartValue";

    public static final int ROOM_WEEK_CP_MSG = 1;
    public static final int ROOM_WEEK_CP_MERRY = 2;
    public static final int ROOM_WEEK_CP_TIP = 3;
    public static final int ROOM_WEEK_CP_SINCERITY_ASK = 4;
    public static final int ROOM_WEEK_CP_UPDATE = 5;
    public static final int ROOM_WEEK_CP_BY_SOUL = 6;
    public static final int ROOM_WEEK_CP_ALL_MSG = 7;
    /**
     * The OFFICE_MSG values reuse numbers from the set above (1 and 3 also mean ROOM_WEEK_CP_MSG
     * and ROOM_WEEK_CP_TIP), so the two sets can't be mixed in one switch.
     */
    public static final int ROOM_WEEK_CP_OFFICE_MSG_MERRY = 1;
    public static final int ROOM_WEEK_CP_OFFICE_MSG_TIP = 3;
    public static final int ROOM_WEEK_CP_OFFICE_MSG_UNBAN = 4;

    private String mUid;
    private String mCpId;
    private String mContent;
    private int mCloseLevel;
    private int mHeartValue;

    public IMWeekCpAttachment(int first, int second) {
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

    @Override
    protected JSONObject packData() {
        // Starts from an empty object rather than super.packData(), so none of the parent's keys
        // are written.
        JSONObject packData = new JSONObject();
        packData.put(mJsonUidKey, mUid);
        packData.put(mJsonCpIdKey, mCpId);
        packData.put(mJsonContentKey, mContent);
        packData.put(mJsonCloseLevelKey, mCloseLevel);
        packData.put(mJsonHeartValueKey, mHeartValue);
        return packData;
    }

    @Override
    protected void parseData(JSONObject data) {
        mUid = data.getString(mJsonUidKey);
        mCpId = data.getString(mJsonCpIdKey);
        mContent = data.getString(mJsonContentKey);
        // getIntValue yields 0 for a missing or null key, while the getString calls above yield
        // null.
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

    /**
     * The argument is the uid itself, not a key name.
     */
    public void setUid(String uidKey) {
        mUid = uidKey;
    }

    @Override
    public String toString() {
        return "WeekCpAttachment{" +
                "mUid='" + mUid + '\'' +
                ", mCpId='" + mCpId + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mCloseLevel=" + mCloseLevel +
                ", mHeartValue=" + mHeartValue +
                '}';
    }
}
