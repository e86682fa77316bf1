/*
 * Holds one bill row's values, with a getter and setter per field and no logic; BillItemEntity
 * carries it as mChatInComeInfo for the bills list.
 */
package com.pelridor.xchat_core.bills.bean;

import java.io.Serializable;

/**
 * One chat bill: the two users, when, and the gold spent or diamonds earned.
 */
public class IncomeInfo implements Serializable {

    /**
     * The user fields and the target fields hold the two sides of the bill, each side as a nick
     * and an avatar string.
     */
    private String userNick;
    private String userAvatar;
    private String targetNick;
    private String targetAvatar;
    /**
     * Kept as a raw long; turning it into a shown date is left to the code that reads it.
     */
    private long recordTime;
    /**
     * goldNum is a whole number (int) while diamondNum below is a double, so diamond amounts may
     * carry a fraction, for example 2.5.
     */
    private int goldNum;
    private double diamondNum;

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }

    public double getDiamondNum() {
        return diamondNum;
    }

    public void setDiamondNum(double diamondNum) {
        this.diamondNum = diamondNum;
    }
}
