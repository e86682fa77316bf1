/*
 * Holds one user's profile and level values as plain Serializable fields, each with a getter and
 * setter and no checks or derived values. The class is deprecated.
 */
package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

/**
 * The annotation only makes the compiler warn at each use; the class still compiles, serializes
 * and behaves as before.
 */
@Deprecated
public class CpUserBean implements Serializable {

    private String avatar;
    /**
     * charmLevel, closeLevel, experLevel and cpGiftLevel are independent ints that default to 0,
     * and nothing here bounds them or relates them to each other.
     */
    private int charmLevel;
    private int closeLevel;
    private int selnerexNo;
    private int experLevel;
    private int giftId;
    private String nick;
    /**
     * uid is an int here while FansInfo keeps uid as a long, so moving an id from FansInfo into
     * this class needs a narrowing, range-checked conversion.
     */
    private int uid;
    private String sign;
    private int cpGiftLevel;
    private String vggUrl;

    public String getAvatar() {
        return avatar;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getCloseLevel() {
        return closeLevel;
    }

    public int getCpGiftLevel() {
        return cpGiftLevel;
    }

    public int getSelnerexNo() {
        return selnerexNo;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getNick() {
        return nick;
    }

    public String getSign() {
        return sign;
    }

    public int getUid() {
        return uid;
    }

    public String getVggUrl() {
        return vggUrl;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setCloseLevel(int closeLevel) {
        this.closeLevel = closeLevel;
    }

    public void setCpGiftLevel(int cpGiftLevel) {
        this.cpGiftLevel = cpGiftLevel;
    }

    public void setSelnerexNo(int selnerexNo) {
        this.selnerexNo = selnerexNo;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }

    @Override
    public String toString() {
        // Prints every field, quoting the string ones, so an unset avatar, nick, sign or vggUrl
        // appears as 'null' and an unset number as 0.
        return "CpUserBean{" +
                "avatar='" + avatar + '\'' +
                ", charmLevel=" + charmLevel +
                ", closeLevel=" + closeLevel +
                ", selnerexNo=" + selnerexNo +
                ", experLevel=" + experLevel +
                ", giftId=" + giftId +
                ", nick='" + nick + '\'' +
                ", uid=" + uid +
                ", sign='" + sign + '\'' +
                ", cpGiftLevel=" + cpGiftLevel +
                ", vggUrl='" + vggUrl + '\'' +
                '}';
    }
}
