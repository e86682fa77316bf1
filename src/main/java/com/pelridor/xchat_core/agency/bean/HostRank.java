/*
 * Holds one ranked host's profile, levels, diamond count and status as plain fields with paired
 * accessors. toString renders all eleven fields as a single string. No field is validated or
 * derived from another.
 */
package com.pelridor.xchat_core.agency.bean;

import androidx.annotation.NonNull;

/**
 * uid and selnerexNo are strings here but ints in HostSearchInfo, and diamondsNum is an int here but
 * a double there.
 */
public class HostRank {

    /**
     * No status constants are defined here, so the raw int is stored, returned and printed as
     * given.
     */
    private int anchorStatus;
    private String avatar;
    private int charismaLevel;
    /**
     * The count cannot exceed Integer.MAX_VALUE. A double from HostSearchInfo must be cast to fit
     * here, and the cast drops the fraction, so 12.7 becomes 12.
     */
    private int diamondsNum;
    private String selnerexNo;
    private int laborUserId;
    private String nick;
    private String uid;
    private int validTime;
    private int vipLevel;
    private int wealthLevel;

    public int getAnchorStatus() {
        return anchorStatus;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCharismaLevel() {
        return charismaLevel;
    }

    public int getDiamondsNum() {
        return diamondsNum;
    }

    public String getSelnerexNo() {
        return selnerexNo;
    }

    public int getLaborUserId() {
        return laborUserId;
    }

    public String getNick() {
        return nick;
    }

    public String getUid() {
        return uid;
    }

    public int getValidTime() {
        return validTime;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setAnchorStatus(int anchorStatus) {
        this.anchorStatus = anchorStatus;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCharismaLevel(int charismaLevel) {
        this.charismaLevel = charismaLevel;
    }

    public void setDiamondsNum(int diamondsNum) {
        this.diamondsNum = diamondsNum;
    }

    public void setSelnerexNo(String selnerexNo) {
        this.selnerexNo = selnerexNo;
    }

    public void setLaborUserId(int laborUserId) {
        this.laborUserId = laborUserId;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    /**
     * The result is built only from literals and concatenation, which never yield null, so the
     * NonNull promise holds even when every field is unset. The printed order starts with uid and
     * differs from the declaration order. Unset ints print as 0, so with only vipLevel 3 set the
     * output contains vipLevel=3, wealthLevel=0. A new field appears in the output only if it is
     * added to the concatenation by hand.
     */
    @NonNull
    @Override
    public String
    toString() {
        // Null strings print inside the quotes. For example, with only uid "7" set, the output
        // begins HostRank{uid='7', selnerexNo='null', nick='null'.
        return "HostRank{" +
                "uid='" + uid + '\'' +
                ", selnerexNo='" + selnerexNo + '\'' +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", vipLevel=" + vipLevel +
                ", wealthLevel=" + wealthLevel +
                ", charismaLevel=" + charismaLevel +
                ", diamondsNum=" + diamondsNum +
                ", validTime=" + validTime +
                ", laborUserId=" + laborUserId +
                ", anchorStatus=" + anchorStatus +
                '}';
    }
}
