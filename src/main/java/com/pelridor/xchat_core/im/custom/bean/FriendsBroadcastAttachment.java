/*
 * Carries a friends broadcast message as a custom attachment: packData adds avatar, room tag,
 * nickname, text, online count and the two room ids to the JSON built by the base class, and
 * parseData reads the same seven keys back. The isBlueBg flag takes part in neither step, so it
 * lives only on this object and starts as true.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

public class FriendsBroadcastAttachment extends CustomAttachment {
    private String avatar;
    private String roomTag;
    private String userNick;
    private String content;
    private int onlineNum;
    private int roomUid;
    private long roomId;
    /**
     * Defaults to true and is neither packed nor parsed, so a received attachment reports true
     * until setBlueBg is called.
     */
    private boolean isBlueBg = true;

    public FriendsBroadcastAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    @NonNull
    protected JSONObject packData() {
        // Builds on the object returned by the base class, then adds one key per field under the
        // same names parseData reads.
        JSONObject object = super.packData();
        object.put("avatar", avatar);
        object.put("roomTag", roomTag);
        object.put("userNick", userNick);
        object.put("content", content);
        object.put("onlineNum", onlineNum);
        object.put("roomUid", roomUid);
        object.put("roomId", roomId);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Missing keys give null for the strings and 0 for the numbers, since fastjson's getString
        // returns null and getIntValue and getLongValue return 0 for an absent key; for example an
        // empty object gives onlineNum 0 and roomId 0.
        avatar = data.getString("avatar");
        roomTag = data.getString("roomTag");
        userNick = data.getString("userNick");
        content = data.getString("content");
        onlineNum = data.getIntValue("onlineNum");
        roomUid = data.getIntValue("roomUid");
        roomId = data.getLongValue("roomId");

    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRoomTag() {
        return roomTag;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public int getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(int roomUid) {
        this.roomUid = roomUid;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public boolean isBlueBg() {
        return isBlueBg;
    }

    public void setBlueBg(boolean blueBg) {
        isBlueBg = blueBg;
    }

    @NonNull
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
