/*
 * Holds one host search result as plain fields with paired accessors and no logic. The identifiers
 * are ints and the diamond count is a double, so moving values into HostRank's String and int
 * fields needs explicit conversion.
 */
package com.pelridor.xchat_core.agency.bean;

public class HostSearchInfo {

    private int anchorStatus;
    private String avatar;
    /**
     * A double, so fractional counts are kept. An unset value reads as 0.0.
     */
    private double diamondsNum;
    /**
     * selnerexNo and uid are ints, so leading zeros are lost and values above Integer.MAX_VALUE
     * cannot be held.
     */
    private int selnerexNo;
    private int laborUserId;
    private String nick;
    private int uid;
    /**
     * Stored as given, with no unit or range check, so negative values are accepted.
     */
    private int validTime;

    public int getAnchorStatus() {
        return anchorStatus;
    }

    public String getAvatar() {
        return avatar;
    }

    public double getDiamondsNum() {
        return diamondsNum;
    }

    public int getSelnerexNo() {
        return selnerexNo;
    }

    public int getLaborUserId() {
        return laborUserId;
    }

    public String getNick() {
        return nick;
    }

    public int getUid() {
        return uid;
    }

    public int getValidTime() {
        return validTime;
    }

    public void setAnchorStatus(int anchorStatus) {
        this.anchorStatus = anchorStatus;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDiamondsNum(double diamondsNum) {
        this.diamondsNum = diamondsNum;
    }

    public void setSelnerexNo(int selnerexNo) {
        this.selnerexNo = selnerexNo;
    }

    public void setLaborUserId(int laborUserId) {
        this.laborUserId = laborUserId;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }
}
