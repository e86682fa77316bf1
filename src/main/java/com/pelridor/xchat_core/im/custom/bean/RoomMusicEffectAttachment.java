/*
 * Carries a room id and a sender uid as a custom message payload. packData turns them into a
 * two-key JSON object and parseData reads them back. The setters fill the fields before packing,
 * and parseData fills them on the receiving side.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

public class RoomMusicEffectAttachment extends CustomAttachment {
    private String roomId;
    private String senderUid;

    public RoomMusicEffectAttachment(int first, int second) {
        super(first, second);
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSenderUid() {
        return senderUid;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        // Builds a fresh object instead of extending super.packData(), so the payload holds only
        // roomId and senderUid. parseData does not call super either, and an absent key reads back
        // as null.
        JSONObject object = new JSONObject();
        object.put("roomId", roomId);
        object.put("senderUid", senderUid);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        roomId = data.getString("roomId");
        senderUid = data.getString("senderUid");
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSenderUid(String senderUid) {
        this.senderUid = senderUid;
    }

    @NonNull
    @Override
    public String toString() {
        return "RoomMusicEffectAttachment{" +
                "roomId=" + roomId +
                "senderUid=" + senderUid +
                "}";
    }
}
