package com.ellevik.ybcomponent.base.adapter.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybcomponent.base.adapter.IItemData;
import com.ellevik.ybcomponent.widget.ItemSwipeLayout;

/**
 * Click on one of the buttons a swiped item reveals; viewType is the button's position.
 */
public interface OnSwipeItemClickListener<E extends IItemData, H extends BaseViewHolder> {
    void onClick(RecyclerView.Adapter<H> adapter, ItemSwipeLayout swipeLayout, View view,
                 int viewType, E data, int position);
}
