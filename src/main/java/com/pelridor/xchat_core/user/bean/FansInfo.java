/*
 * Holds one fan entry's avatar, nick, uid and validity flag as plain Serializable fields with no
 * checks. uid is a long, unlike the int uid in CpUserBean and EggStatus, and valid stays false
 * until setValid is called.
 */
package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

public class FansInfo implements Serializable {

    private String avatar;
    private String nick;
    private long uid;
    private boolean valid;

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public long getUid() {
        return uid;
    }

    public boolean isValid() {
        return valid;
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

    public void setValid(boolean valid) {
        this.valid = valid;
    }

}
