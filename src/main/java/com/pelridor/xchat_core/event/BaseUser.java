package com.pelridor.xchat_core.event;

import java.io.Serializable;

/**
 * The few user fields that events, CP pairs and the login user share: id, name, avatar and head
 * wear. UserInfo extends it with the full profile.
 */
public class BaseUser implements Serializable {

    protected long uid;
    protected String nick;
    protected String avatar;
    protected String headwearUrl;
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

    /**
     * The name shown for the user: the nick.
     */
    public String getName() {
        return nick;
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
