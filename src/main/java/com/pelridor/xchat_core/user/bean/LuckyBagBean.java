/*
 * Stores the lucky-bag values received for a room: presence, type and a countdown. isClose reduces
 * them to a single show-or-hide flag. Serializable with no serialVersionUID, so changing fields
 * changes the computed id.
 */
package com.pelridor.xchat_core.user.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 幸运礼物红包相关
 */
public class LuckyBagBean implements Serializable {

    private int luckyBag;
    /**
     * bagType is a raw int code; isClose compares it only against 3.
     */
    private int bagType;
    /**
     * 倒计时
     */
    private int countDown;

    public int getBagType() {
        return bagType;
    }

    public int getCountDown() {
        return countDown;
    }

    public int getLuckyBag() {
        return luckyBag;
    }

    /** No bag, or bag type 3: the room shows no lucky bag (as the room screen hides it). */
    public boolean isClose() {
        // For example, luckyBag=0 with bagType=1 gives true, luckyBag=5 with bagType=3 gives true,
        // and luckyBag=5 with bagType=1 gives false. Default fields (0, 0) count as closed.
        return luckyBag == 0 || bagType == 3;
    }

    public void setBagType(int bagType) {
        this.bagType = bagType;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public void setLuckyBag(int luckyBag) {
        this.luckyBag = luckyBag;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists all three fields for logging.
        return "LuckyBagBean{" +
                "luckyBag=" + luckyBag +
                ", bagType=" + bagType +
                ", countDown=" + countDown +
                '}';
    }
}
