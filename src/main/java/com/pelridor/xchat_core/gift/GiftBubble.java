/*
 * Serializable record of a user id, a reward gold amount and a double multiplier. It is either
 * created empty and filled through setters, or filled at once through the three-argument
 * constructor.
 */
package com.pelridor.xchat_core.gift;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class GiftBubble implements Serializable {

    private long uid;
    private long rewardGold;
    private double mult;

    public double getMult() {
        return mult;
    }

    public void setMult(double mult) {
        this.mult = mult;
    }

    public long getRewardGold() {
        return rewardGold;
    }

    public void setRewardGold(long rewardGold) {
        this.rewardGold = rewardGold;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * All three fields stay at zero until setters run.
     */
    public GiftBubble() {

    }

    /**
     * Stores the values exactly as given; there is no range or sign check on the gold amount or
     * the multiplier.
     */
    public GiftBubble(long uid, long rewardGold, double mult) {
        this.uid = uid;
        this.rewardGold = rewardGold;
        this.mult = mult;
    }

    @NonNull
    @Override
    public String toString() {
        return "GiftBubble{" +
                "uid=" + uid +
                ", rewardGold=" + rewardGold +
                ", mult=" + mult +
                '}';
    }
}
