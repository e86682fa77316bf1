// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh) api.RefreshFooter: a view shown below the content
// while it is pulled up and loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** state: one of the RefreshLayout.STATE_* values. */
    void onStateChanged(int state);
}
