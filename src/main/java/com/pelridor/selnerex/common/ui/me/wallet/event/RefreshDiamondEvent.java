package com.pelridor.selnerex.common.ui.me.wallet.event;

/**
 * Carries the user's diamond balance after it changed (exchange or wallet refresh).
 */
public class RefreshDiamondEvent {
    private final double diamondNum;

    public RefreshDiamondEvent(double diamondNum) {
        this.diamondNum = diamondNum;
    }

    public double getDiamondNum() {
        return diamondNum;
    }
}
