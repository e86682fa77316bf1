/*
 * Carries a chat-room message payload of three strings, msg, params and roomId, on top of
 * CustomAttachment. packData adds them to the JSON built by the base class, and parseData reads
 * them back from a received object, so the key names written and read must stay identical.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

public class PublicChatRoomAttachment extends CustomAttachment {
    private String msg;
    private String params;
    private String roomId;

    public PublicChatRoomAttachment(int type, int second) {
        super(type, second);
    }

    public String getMsg() {
        return this.msg;
    }

    public String getParams() {
        return this.params;
    }

    public String getRoomId() {
        return this.roomId;
    }

    @Override
    @NonNull
    protected JSONObject packData() {
        JSONObject data = super.packData();
        data.put("msg", this.msg);
        data.put("params", this.params);
        data.put("roomId", this.roomId);
        return data;
    }

    @Override
    protected void parseData(JSONObject object) {
        // Each key is read with getString, which gives null when the key is absent.
        this.roomId = object.getString("roomId");
        this.msg = object.getString("msg");
        this.params = object.getString("params");
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
