/*
 * Holds a user id, nickname and content string read from the flat "uid", "nick" and "content"
 * keys; the constructor is package-private, so instances are created by code in this package.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

public class OneAudioAttachment extends CustomAttachment {

    private long uid; //用户id
    private String nick; //用户昵称
    private String content;

    OneAudioAttachment(int type, int first) {
        super(type, first);
    }

    public String getContent() {
        return content;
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
        // Adds nothing to the base data, so uid, nick and content are not written back out.
        return super.packData();
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getLong("uid");
        nick = data.getString("nick");
        content = data.getString("content");
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
