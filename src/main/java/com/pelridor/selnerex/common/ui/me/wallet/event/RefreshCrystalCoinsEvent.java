package com.pelridor.selnerex.common.ui.me.wallet.event;

/**
 * Carries the user's crystal-coin balance after it changed.
 */
public class RefreshCrystalCoinsEvent {
    private final double num;

    public RefreshCrystalCoinsEvent(double num) {
        this.num = num;
    }

    public double getNum() {
        return num;
    }
}
