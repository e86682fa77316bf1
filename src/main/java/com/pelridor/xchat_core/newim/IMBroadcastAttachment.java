/*
 * Holds a room broadcast message and maps it to and from a flat fastjson object: the sender's
 * avatar and nickname, the room tag, the content, the online count and the room identifiers.
 * packData and parseData use the same seven keys, so a packed object parses back to equal values.
 * isBlueBg is not part of that exchange. It defaults to true, changes only through setBlueBg and
 * is lost in a round trip.
 */
package com.pelridor.xchat_core.newim;

import com.alibaba.fastjson.JSONObject;

public class IMBroadcastAttachment extends IMCustomAttachment {
    private String avatar;
    private String roomTag;
    private String userNick;
    private String content;
    private int onlineNum;
    private int roomUid;
    private long roomId;
    /**
     * Stays true on any instance built by parseData, since parsing never touches it.
     */
    private boolean isBlueBg = true;


    public IMBroadcastAttachment(int first, int second) {
        super(first, second);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomTag() {
        return roomTag;
    }

    public int getRoomUid() {
        return roomUid;
    }

    public String getUserNick() {
        return userNick;
    }

    /**
     * roomUid is packed as an int, unlike roomId, which is a long.
     */
    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("avatar", avatar);
        jsonObject.put("roomTag", roomTag);
        jsonObject.put("userNick", userNick);
        jsonObject.put("content", content);
        jsonObject.put("onlineNum", onlineNum);
        jsonObject.put("roomUid", roomUid);
        jsonObject.put("roomId", roomId);
        return jsonObject;
    }

    /**
     * getIntValue and getLongValue return 0 for a missing key, so absent numeric fields parse as 0
     * instead of throwing. Absent strings become null.
     */
    @Override
    protected void parseData(JSONObject data) {
        avatar = data.getString("avatar");
        roomTag = data.getString("roomTag");
        userNick = data.getString("userNick");
        content = data.getString("content");
        onlineNum = data.getIntValue("onlineNum");
        roomUid = data.getIntValue("roomUid");
        roomId = data.getLongValue("roomId");
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBlueBg(boolean blueBg) {
        isBlueBg = blueBg;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public void setRoomUid(int roomUid) {
        this.roomUid = roomUid;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public boolean isBlueBg() {
        return isBlueBg;
    }

    /**
     * Includes isBlueBg, which the JSON form leaves out.
     */
    @Override
    public String toString() {
        return "FriendsBroadcastAttachment{" +
                "avatar='" + avatar + '\'' +
                ", roomTag='" + roomTag + '\'' +
                ", userNick='" + userNick + '\'' +
                ", content='" + content + '\'' +
                ", onlineNum=" + onlineNum +
                ", roomUid=" + roomUid +
                ", roomId=" + roomId +
                ", isBlueBg=" + isBlueBg +
                '}';
    }
}
