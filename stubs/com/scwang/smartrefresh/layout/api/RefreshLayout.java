// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh) api.RefreshLayout: the refresh layout as its
// listeners see it, and the states it shows its header and footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Nothing pulled. */
    int STATE_NONE = 0;
    /** Pulled, not far enough to act on release. */
    int STATE_PULLING = 1;
    /** Pulled far enough: releasing starts the refresh / load. */
    int STATE_RELEASE_TO_ACT = 2;
    /** Refreshing / loading. */
    int STATE_WORKING = 3;
    /** The work finished; the header / footer is going back. */
    int STATE_FINISHED = 4;
    /** The load failed; the footer is going back. */
    int STATE_FAILED = 5;
}
