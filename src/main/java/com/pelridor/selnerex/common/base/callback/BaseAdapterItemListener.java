package com.pelridor.selnerex.common.base.callback;

/**
 * Told which row of an adapter was tapped.
 */
public interface BaseAdapterItemListener {

    void onItemClick(int position);
}
