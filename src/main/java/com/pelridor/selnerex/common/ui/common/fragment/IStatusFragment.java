package com.pelridor.selnerex.common.ui.common.fragment;

import android.view.View;

/**
 * A status page (no data, loading, network error) shown over a screen's content; a tap on it goes
 * to the listener (usually a reload).
 */
public interface IStatusFragment {

    void setListener(View.OnClickListener loadListener);
}
