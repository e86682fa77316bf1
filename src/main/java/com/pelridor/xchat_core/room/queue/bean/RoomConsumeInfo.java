/*
 * One entry of a room's contribution ranking: the contributor's uid, nick, avatar and gender, with
 * sumGold as the amount contributed. It is a Serializable holder, and its setters store values
 * without checks.
 */
package com.pelridor.xchat_core.room.queue.bean;

import java.io.Serializable;

/**
 * 房间贡献榜的一项：贡献者与贡献值
 */
public class RoomConsumeInfo implements Serializable {

    private long ctrbUid; // 贡献者uid
    private String nick;
    private String avatar;
    private int gender;
    private long sumGold; // 贡献值

    public long getCtrbUid() {
        return ctrbUid;
    }

    public void setCtrbUid(long ctrbUid) {
        this.ctrbUid = ctrbUid;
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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getSumGold() {
        return sumGold;
    }

    public void setSumGold(long sumGold) {
        this.sumGold = sumGold;
    }
}
