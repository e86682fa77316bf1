package com.pelridor.selnerex.common.ui.me.wallet.event;

/**
 * Carries the user's fun-coin balance after it changed.
 */
public class RefreshFunCoinsEvent {
    private final double num;

    public RefreshFunCoinsEvent(double num) {
        this.num = num;
    }

    public double getNum() {
        return num;
    }
}
