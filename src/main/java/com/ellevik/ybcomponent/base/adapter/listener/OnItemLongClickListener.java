package com.ellevik.ybcomponent.base.adapter.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybcomponent.base.adapter.IItemData;

/**
 * Long click on an adapter item; returns whether the long click was handled.
 */
public interface OnItemLongClickListener<E extends IItemData, H extends BaseViewHolder> {
    boolean onItemLongClick(RecyclerView.Adapter<H> adapter, View v, E data, int position);
}
