/*
 * Serializable record for one user in a gift list: identity fields, a totalGift holder of gift
 * lists and two numeric values, all reached through plain getters and setters.
 */
package com.netease.nim.uikit.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class ReceiveGiftUser implements Serializable {
    private long uid;
    private String nick;
    private String avatar;
    /**
     * Stays null until setTotalGift is called, because nothing here builds one by default.
     */
    private ReceiveSurpriseGiftInfo totalGift;
    private int giftPerGold;
    private long micCV;

    public long getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public ReceiveSurpriseGiftInfo getTotalGift() {
        return totalGift;
    }

    public int getGiftPerGold() {
        return giftPerGold;
    }

    public long getMicCV() {
        return micCV;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTotalGift(ReceiveSurpriseGiftInfo totalGift) {
        this.totalGift = totalGift;
    }

    public void setGiftPerGold(int giftPerGold) {
        this.giftPerGold = giftPerGold;
    }

    public void setMicCV(long micCV) {
        this.micCV = micCV;
    }

    /**
     * totalGift prints through Object's default toString, since ReceiveSurpriseGiftInfo defines
     * none, so it shows as class name and hash, or null when unset.
     */
    @NonNull
    @Override
    public String toString() {
        return "ReceiveGiftUser{" +
                "uid=" + uid +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", totalGift=" + totalGift +
                ", giftPerGold=" + giftPerGold +
                ", micCV=" + micCV +
                '}';
    }
}
