package com.ellevik.ybcomponent.base.adapter.listener;

import androidx.annotation.NonNull;

import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybcomponent.widget.ItemSwipeLayout;

/**
 * Gives the swipe layout of the item a holder shows.
 */
public interface OnCreateItemSwipeLayoutListener<H extends BaseViewHolder> {
    @NonNull
    ItemSwipeLayout onCreateItemSwipeLayout(@NonNull H holder, int position);
}
