/*
 * Carries a room role change notice: the acting user, the target user, a mic position and a follow
 * choice, added to the fields BaseMedalDtoAttachment packs. packData writes all eight keys, and
 * parseData reads back only the keys that are present, leaving the other fields at their current
 * values. Parse failures go to EventHelper.reportException instead of being thrown.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

import app.event.helper.EventHelper;

/**
 * 房间角色改变提示信息
 */
public class RoomRoleChangeAttachment extends BaseMedalDtoAttachment {
    /* 点击上麦的位置*/
    private int micPosition;

    /* 操作用户的uid*/
    private int optUid;

    /* 用户头像*/
    private String avatar;

    /*用户uid*/
    private long uid;
    /*用户昵称*/
    private String nick;

    /*被操作用户的uid*/
    private long targetUid;
    /*被操作用户的昵称*/
    private String targetNick;
    /* 关注主播or粉丝团*/
    private int followWhat;

    public RoomRoleChangeAttachment() {
    }

    public RoomRoleChangeAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public int getFollowWhat() {
        return followWhat;
    }

    public int getMicPosition() {
        return micPosition;
    }

    @Override
    public String getNick() {
        return nick;
    }

    public int getOptUid() {
        return optUid;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public long getTargetUid() {
        return targetUid;
    }

    @Override
    public long getUid() {
        return uid;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        // Keys are added to the object super.packData() returns. uid, nick and avatar come from
        // this class's fields, which back its overriding getters and setters.
        JSONObject object = super.packData();
        object.put("uid", uid);
        object.put("nick", nick);
        object.put("targetUid", targetUid);
        object.put("targetNick", targetNick);
        object.put("followWhat", followWhat);
        object.put("micPosition", micPosition);
        object.put("optUid", optUid);
        object.put("avatar", avatar);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // One try block covers every key, so the first failing key stops the rest. For example, a
        // non-numeric targetUid is reported, and followWhat, micPosition, optUid and avatar keep
        // their previous values.
        try {
            if (data.containsKey("uid")) {
                this.uid = data.getLongValue("uid");
            }

            if (data.containsKey("nick")) {
                this.nick = data.getString("nick");
            }

            if (data.containsKey("targetUid")) {
                // getLong returns a boxed Long that is unboxed into the long field. A key that is
                // present with a null value therefore throws NullPointerException, which lands in
                // the catch below.
                this.targetUid = data.getLong("targetUid");
            }

            if (data.containsKey("targetNick")) {
                this.targetNick = data.getString("targetNick");
            }

            if (data.containsKey("followWhat")) {
                // Unboxes a boxed Integer in the same way as targetUid. micPosition and optUid use
                // getIntValue instead, which yields 0 for a null value.
                this.followWhat = data.getInteger("followWhat");
            }

            if (data.containsKey("micPosition")) {
                this.micPosition = data.getIntValue("micPosition");
            }

            if (data.containsKey("optUid")) {
                this.optUid = data.getIntValue("optUid");
            }

            if (data.containsKey("avatar")) {
                this.avatar = data.getString("avatar");
            }
        } catch (Exception e) {
            // Reports with a tag naming this class and method. parseData then returns normally,
            // with the fields parsed so far set and the rest unchanged.
            EventHelper.reportException(e, "RoomRoleChangeAttachment parseData");
        }
    }

    @Override
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFollowWhat(int followWhat) {
        this.followWhat = followWhat;
    }

    public void setMicPosition(int micPosition) {
        this.micPosition = micPosition;
    }

    @Override
    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOptUid(int optUid) {
        this.optUid = optUid;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    @Override
    public void setUid(long uid) {
        this.uid = uid;
    }

    @NonNull
    @Override
    public String toString() {
        // avatar, nick and targetNick are quoted; the numeric fields are not.
        return "RoomRoleChangeAttachment{" +
                "micPosition=" + micPosition +
                ", optUid=" + optUid +
                ", avatar='" + avatar + '\'' +
                ", uid=" + uid +
                ", nick='" + nick + '\'' +
                ", targetUid=" + targetUid +
                ", targetNick='" + targetNick + '\'' +
                ", followWhat=" + followWhat +
                '}';
    }
}
