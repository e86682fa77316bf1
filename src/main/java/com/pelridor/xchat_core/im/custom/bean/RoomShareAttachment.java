/*
 * Carries a share prompt of uid, type, content and a jump code as a four-key JSON payload. The
 * JUMP_ constants name the jump values 1 to 3 listed on the field.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

/**
 * 分享房间跳转
 */
public class RoomShareAttachment extends CustomAttachment {
    /**
     * 用户ID
     */
    private int uid;
    /**
     * 弹窗类型
     */
    private int type;

    /**
     * 消息主体
     */
    private String content;

    /**
     * 跳转类型
     * 1：房间主播广播弹窗
     * 2：房间邀请好友
     * 3：通用分享弹窗
     */
    private int jump;

    /**
     * Named values for the jump field. packData and parseData carry the raw int, so any other
     * number passes through unchanged.
     */
    public static final int JUMP_ROOM_BROADCAST_DIALOG = 1;

    public static final int JUMP_INVITE_FRIENDS = 2;

    public static final int JUMP_SHARE_DIALOG = 3;

    public RoomShareAttachment(int first, int second) {
        super(first, second);
    }

    public String getContent() {
        return content;
    }

    public int getJump() {
        return jump;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        // Builds a fresh object, so nothing from super.packData() is included.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", this.uid);
        jsonObject.put("type", this.type);
        jsonObject.put("content", this.content);
        jsonObject.put("jump", this.jump);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getIntValue turns an absent or null key into 0, so a payload without jump gives jump 0,
        // which matches none of the JUMP_ constants. content becomes null when absent.
        setUid(data.getIntValue("uid"));
        setType(data.getIntValue("type"));
        setContent(data.getString("content"));
        setJump(data.getIntValue("jump"));
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setJump(int jump) {
        this.jump = jump;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @NonNull
    @Override
    public String toString() {
        return "RoomShareAttachment{" +
                "uid=" + uid +
                ", type=" + type +
                ", content='" + content + '\'' +
                ", jump=" + jump +
                '}';
    }
}
