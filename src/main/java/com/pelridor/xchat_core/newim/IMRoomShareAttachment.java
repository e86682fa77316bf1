/*
 * Carries the room share prompt: packData writes uid, type, content and jump into the data object
 * and parseData reads the same four keys back, so packing and parsing give equal fields. The first
 * and second codes are kept by the base class.
 */
package com.pelridor.xchat_core.newim;

import com.alibaba.fastjson.JSONObject;

/**
 * 房间分享引导消息(first 57)：jump 为点击后跳转的位置
 */
public class IMRoomShareAttachment extends IMCustomAttachment {

    private long uid;
    /**
     * type and jump are plain ints sent as they are, with no check against any known set of
     * values.
     */
    private int type;
    private String content;
    private int jump;

    public IMRoomShareAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("type", type);
        data.put("content", content);
        data.put("jump", jump);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Missing numeric keys read as 0 and a missing content as null, so a partial payload does
        // not throw.
        uid = data.getLongValue("uid");
        type = data.getIntValue("type");
        content = data.getString("content");
        jump = data.getIntValue("jump");
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getJump() {
        return jump;
    }

    public void setJump(int jump) {
        this.jump = jump;
    }
}
