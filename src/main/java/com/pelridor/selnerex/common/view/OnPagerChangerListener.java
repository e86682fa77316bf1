package com.pelridor.selnerex.common.view;

/**
 * Told the page a pager moved to.
 */
public interface OnPagerChangerListener {

    void onPagerChange(int position);
}
