/*
 * Carries a room tip that names an acting user and a target user, sent as a custom IM attachment.
 * packData writes the four fields into a JSON object under keys equal to their names, and
 * parseData reads the same keys back, so a tip packed on one side is restored on the other. The
 * two type codes given to the constructor go straight to the parent class.
 */
package com.pelridor.xchat_core.newim;

import com.alibaba.fastjson.JSONObject;

/**
 * 房间提示消息(first 2)：操作者与被操作用户
 */
public class IMRoomTipAttachment extends IMCustomAttachment {

    private long uid;
    private String nick;
    private long targetUid;
    private String targetNick;

    public IMRoomTipAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("nick", nick);
        data.put("targetUid", targetUid);
        data.put("targetNick", targetNick);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getLongValue yields 0 for a missing key, while getString yields null, so a tip without
        // "uid" parses as uid 0 and one without "nick" as a null nick.
        uid = data.getLongValue("uid");
        nick = data.getString("nick");
        targetUid = data.getLongValue("targetUid");
        targetNick = data.getString("targetNick");
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }
}
