/*
 * Carries a single long gold count, set at construction and changeable later through its setter.
 */
package com.pelridor.selnerex.common.ui.me.wallet.event;

public class RefreshGoldEvent {
    private long goldNum;

    public RefreshGoldEvent(long goldNum) {
        this.goldNum = goldNum;
    }

    public long getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(long goldNum) {
        this.goldNum = goldNum;
    }
}
