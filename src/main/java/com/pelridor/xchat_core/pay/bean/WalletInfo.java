package com.pelridor.xchat_core.pay.bean;

import java.io.Serializable;

/**
 * The user's wallet as the server sends it: gold coins, diamonds, the deposit (crystal) balance and
 * whether the first recharge has been made.
 */
public class WalletInfo implements Serializable {

    private long uid;
    private int goldNum;
    private double diamondNum;
    private int depositNum;
    private boolean firstCharge;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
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

    public int getDepositNum() {
        return depositNum;
    }

    public void setDepositNum(int depositNum) {
        this.depositNum = depositNum;
    }

    public boolean isFirstCharge() {
        return firstCharge;
    }

    public void setFirstCharge(boolean firstCharge) {
        this.firstCharge = firstCharge;
    }
}
