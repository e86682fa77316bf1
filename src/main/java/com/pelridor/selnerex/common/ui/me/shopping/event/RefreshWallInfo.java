package com.pelridor.selnerex.common.ui.me.shopping.event;

/**
 * Posted after a shop purchase or recharge; the shop then asks for the wallet again.
 */
public class RefreshWallInfo {
    private final boolean refresh;

    public RefreshWallInfo(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
