/*
 * Holds one user's data as a mutable bean: a numeric uid, nick and avatar strings, a nested
 * ReceiveSurpriseGiftInfo, and giftPerGold and micCV values. Getters and setters read and write
 * each field directly with no checks. Nothing is set at construction, so until a setter runs,
 * numbers stay 0 and references stay null.
 */
package com.pelridor.xchat_core.gift;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class ReceiveGiftUser implements Serializable {

    private long uid;

    private String nick;

    private String avatar;

    /**
     * May be null, and getTotalGift returns it as is, unlike ReceiveSurpriseGiftInfo's own
     * getters, which swap null lists for empty ones.
     */
    private ReceiveSurpriseGiftInfo totalGift;

    private int giftPerGold;

    private long micCV;

    public String getAvatar() {
        return avatar;
    }

    public int getGiftPerGold() {
        return giftPerGold;
    }

    public long getMicCV() {
        return micCV;
    }

    public String getNick() {
        return nick;
    }

    public ReceiveSurpriseGiftInfo getTotalGift() {
        return totalGift;
    }

    public long getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGiftPerGold(int giftPerGold) {
        this.giftPerGold = giftPerGold;
    }

    public void setMicCV(long micCV) {
        this.micCV = micCV;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setTotalGift(ReceiveSurpriseGiftInfo totalGift) {
        this.totalGift = totalGift;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @NonNull
    @Override
    public String toString() {
        // String fields are wrapped in quotes, totalGift is printed with its own toString, and any
        // null reference prints as null.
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
