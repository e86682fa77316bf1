/*
 * One entry in a side's contribution ranking during a room PK: the user's uid, nick and avatar
 * plus the points they contributed.
 */
package com.pelridor.xchat_core.pk.bean;

import java.io.Serializable;

/**
 * 房间 PK 一方的贡献排行中的一项
 */
public class PKRank implements Serializable {

    private long uid;
    private String nick;
    private String avatar;
    /**
     * points is a long and is only stored here; nothing in this class sorts entries by it.
     */
    private long points;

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

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }
}
