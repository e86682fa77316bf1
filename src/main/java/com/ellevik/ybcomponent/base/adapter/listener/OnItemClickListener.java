package com.ellevik.ybcomponent.base.adapter.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybcomponent.base.adapter.IItemData;

/**
 * Click on an adapter item; data is null when the position is no longer in the list.
 */
public interface OnItemClickListener<E extends IItemData, H extends BaseViewHolder> {
    void onItemClick(RecyclerView.Adapter<H> adapter, View v, E data, int position);
}
