/*
 * Carries the user id and mic position of a queue message as the data object, written and read
 * back under the same two keys.
 */
package com.pelridor.xchat_core.newim;

import com.alibaba.fastjson.JSONObject;

/**
 * 麦序消息(first 8)：邀请上麦、踢下麦等，micPosition 为麦位
 */
public class IMRoomQueueMsgAttachment extends IMCustomAttachment {

    private long uid;
    private int micPosition;

    public IMRoomQueueMsgAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        // Both values are always written, so 0 is sent when they were never set.
        data.put("micPosition", micPosition);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getLongValue("uid");
        // getLongValue and getIntValue give 0 for a missing key, so a message without these keys
        // reads as uid 0 at position 0.
        micPosition = data.getIntValue("micPosition");
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getMicPosition() {
        return micPosition;
    }

    public void setMicPosition(int micPosition) {
        this.micPosition = micPosition;
    }
}
