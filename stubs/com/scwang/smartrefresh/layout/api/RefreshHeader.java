// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh) api.RefreshHeader: a view shown above the content
// while it is pulled down and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** state: one of the RefreshLayout.STATE_* values. */
    void onStateChanged(int state);
}
