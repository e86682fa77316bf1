package com.pelridor.selnerex.common.ui.me.bag.event;

/**
 * Posted after the bag or a room background changed what the user wears; receivers reload the
 * user info (MeFragment) or redraw the mic seats (HomePartyFragmentV2).
 */
public class RefreshDataEventBean {
    private final boolean refresh;

    public RefreshDataEventBean(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
