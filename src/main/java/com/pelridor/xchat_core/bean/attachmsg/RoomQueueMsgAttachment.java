package com.pelridor.xchat_core.bean.attachmsg;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;

/**
 * Room queue message: an owner's or admin's action on a seat or a member (invite up, put out,
 * switch a room setting; second says which), with the uid it concerns and the seat position.
 */
public class RoomQueueMsgAttachment extends CustomAttachment {

    private String uid;
    private int micPosition;

    public RoomQueueMsgAttachment(int first, int second) {
        super(first, second);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getMicPosition() {
        return micPosition;
    }

    public void setMicPosition(int micPosition) {
        this.micPosition = micPosition;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject data = super.packData();
        data.put("uid", uid);
        data.put("micPosition", micPosition);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        uid = data.getString("uid");
        Integer position = data.getInteger("micPosition");
        micPosition = position == null ? 0 : position;
    }
}
