package com.pelridor.selnerex.common.ui.web.event;

/** Posted by the web page's JS bridge: the ranking page to show. */
public class RankRewardEvent {
    private final int rid;

    public RankRewardEvent(int rid) {
        this.rid = rid;
    }

    public int getRid() {
        return rid;
    }
}
