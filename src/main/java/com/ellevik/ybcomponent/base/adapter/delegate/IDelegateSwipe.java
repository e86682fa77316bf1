/*
 * Contract for a swipe-item adapter delegate: it takes an ItemSwipeLayout drag-state listener and
 * a swipe-item click listener typed by item data E and holder H.
 */
package com.ellevik.ybcomponent.base.adapter.delegate;

import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybcomponent.base.adapter.IItemData;
import com.ellevik.ybcomponent.base.adapter.listener.OnSwipeItemClickListener;
import com.ellevik.ybcomponent.widget.ItemSwipeLayout;

/**
 * Swipe-to-reveal items: listeners for the drag state and the revealed buttons.
 */
public interface IDelegateSwipe<E extends IItemData, H extends BaseViewHolder> {
    void setOnDragStateChangedListener(ItemSwipeLayout.OnDragStateChangedListener listener);

    void setOnSwipeItemClickListener(OnSwipeItemClickListener<E, H> listener);
}
