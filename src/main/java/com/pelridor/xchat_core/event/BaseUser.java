package com.pelridor.xchat_core.event;

import java.io.Serializable;

/**
 * 用户基本信息：uid、昵称、头像、头饰
 */
public class BaseUser implements Serializable {

    protected long uid;
    protected String nick;
    protected String avatar;
    protected String headwearUrl; // 头饰
    protected String headwearSvgaUrl;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public String getHeadwearSvgaUrl() {
        return headwearSvgaUrl;
    }

    public void setHeadwearSvgaUrl(String headwearSvgaUrl) {
        this.headwearSvgaUrl = headwearSvgaUrl;
    }
}
