/*
 * Holds the uid, nickname and avatar of a room-opening notice parsed from the payload, while
 * packData adds nothing beyond the base fields.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

public class OpenRoomNotiAttachment extends CustomAttachment {

    private long uid;
    private String nick;
    private String avatar;


    OpenRoomNotiAttachment(int type, int first) {
        super(type, first);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public long getUid() {
        return uid;
    }

    @NonNull
    @Override
    protected JSONObject packData() {

        return super.packData();
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getLong("uid");
        nick = data.getString("nick");
        avatar = data.getString("avatar");
        // nick and avatar are read twice, and the nested userVo values overwrite the top-level
        // ones; for example a top-level nick "A" with a userVo nick "B" leaves nick as "B".
        JSONObject userVo = data.getJSONObject("userVo");
        nick = userVo.getString("nick");
        avatar = userVo.getString("avatar");
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
