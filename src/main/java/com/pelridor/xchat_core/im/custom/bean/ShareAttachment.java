/*
 * Carries a shared room card: the sharer and shared uids, the room uid and id, and the room avatar
 * and nick. packData adds them to the object super.packData() returns. parseData fills each field
 * from its key, with a default for absent keys.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

/**
 * 分享房间实体
 */
public class ShareAttachment extends CustomAttachment {
    private long uid;
    private long sharedUid;
    private long roomUid;
    private String roomId;
    private String roomAvatar;
    /**
     * Public, unlike the other fields, so it can be set directly as well as through setRoomNick.
     */
    public String roomNick;

    public ShareAttachment() {
        super();
    }

    public String getRoomAvatar() {
        return roomAvatar;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomNick() {
        return roomNick;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public long getSharedUid() {
        return sharedUid;
    }

    public long getUid() {
        return uid;
    }

    public ShareAttachment(int first, int second) {
        super(first, second);
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = super.packData();
        jsonObject.put("uid", this.uid);
        jsonObject.put("sharedUid", this.sharedUid);
        jsonObject.put("roomUid", this.roomUid);
        jsonObject.put("roomId", this.roomId);
        jsonObject.put("roomAvatar", this.roomAvatar);
        jsonObject.put("roomNick", this.roomNick);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // One try block covers all keys, so a failure on one key is printed and leaves that field
        // and every later one at its previous value.
        try {
            this.uid = data.containsKey("uid") ? data.getLongValue("uid") : 0;
            this.sharedUid = data.containsKey("sharedUid") ? data.getLongValue("sharedUid") : 0;
            this.roomUid = data.containsKey("roomUid") ? data.getLongValue("roomUid") : 0;
            // roomId falls back to the string "0" rather than null, in line with the numeric
            // fields' 0, while roomAvatar and roomNick fall back to null. For example,
            // {"roomUid":12} parses to uid 0, sharedUid 0, roomUid 12 and roomId "0".
            this.roomId = data.containsKey("roomId") ? data.getString("roomId") : "0";
            this.roomAvatar = data.containsKey("roomAvatar") ? data.getString("roomAvatar") : null;
            this.roomNick = data.containsKey("roomNick") ? data.getString("roomNick") : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRoomAvatar(String roomAvatar) {
        this.roomAvatar = roomAvatar;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomNick(String roomNick) {
        this.roomNick = roomNick;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setSharedUid(long sharedUid) {
        this.sharedUid = sharedUid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @NonNull
    @Override
    public String toString() {
        // roomId is printed unquoted although it is a String; only roomAvatar and roomNick are
        // quoted.
        return "ShareAttachment{" +
                "uid=" + uid +
                ", sharedUid=" + sharedUid +
                ", roomUid=" + roomUid +
                ", roomId=" + roomId +
                ", roomAvatar='" + roomAvatar + '\'' +
                ", roomNick='" + roomNick + '\'' +
                '}';
    }
}
