package com.ellevik.ybcomponent.base.adapter.listener;

import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybcomponent.base.adapter.IItemData;

/**
 * A choice in an item's pop-up menu; returns whether it was handled.
 */
public interface OnItemMenuClickListener<E extends IItemData, H extends BaseViewHolder> {
    boolean onItemMenuClick(RecyclerView.Adapter<H> adapter, View v, MenuItem item, E data, int position);
}
