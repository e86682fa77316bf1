/*
 * Carries a room tip that names an acting user and a target user, nested as {uid, data:{...}}. The
 * nested data object holds what super.packData() returns plus nick, targetUid and targetNick.
 * parseData reads that same shape back.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.string.StringUtil;

/**
 * 房间提示消息
 */
public class RoomTipAttachment extends CustomAttachment {
    private long uid;
    /*用户昵称*/
    private String nick;
    /*被操作用户的uid*/
    private long targetUid;
    /*被操作用户的昵称*/
    private String targetNick;

    public String getNick() {
        return nick;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public long getUid() {
        return uid;
    }

    public RoomTipAttachment(int first, int second) {
        super(first, second);
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = super.packData();
        jsonObject.put("nick", nick);
        jsonObject.put("targetUid", targetUid);
        // Puts a fixed literal in place of an empty targetNick and stores it in the field, so
        // packing changes the object itself.
        if (StringUtil.isEmpty(targetNick)) {
            targetNick = "某某";
        }
        jsonObject.put("targetNick", targetNick);

        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("data", jsonObject);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getLong returns a boxed Long, so a missing uid throws NullPointerException on unboxing.
        // A missing "data" object fails the same way two lines below.
        uid = data.getLong("uid");
        // Reads only nick, targetUid and targetNick from the nested object. super.parseData is not
        // called, so keys that super.packData placed there are not read back.
        JSONObject jsonObject = data.getJSONObject("data");
        nick = jsonObject.getString("nick");
        targetUid = jsonObject.getLongValue("targetUid");
        targetNick = jsonObject.getString("targetNick");
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
