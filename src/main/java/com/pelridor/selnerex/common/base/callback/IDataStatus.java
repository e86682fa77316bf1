package com.pelridor.selnerex.common.base.callback;

import android.view.View;

/**
 * A screen that can show a status page (no data, loading, network error) over its content, in
 * the container with id status_layout, and take it away again.
 */
public interface IDataStatus {

    void showNoData();

    void showNoData(int resourceId, CharSequence sequence);

    void showNoData(View view, int resourceId, CharSequence sequence);

    void hideStatus();

    /**
     * What a tap on a status page does (reload).
     */
    View.OnClickListener getLoadListener();
}
