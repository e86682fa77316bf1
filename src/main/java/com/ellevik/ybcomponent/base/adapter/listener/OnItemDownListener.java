package com.ellevik.ybcomponent.base.adapter.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybcomponent.base.adapter.IItemData;

/**
 * Called after the click or long-click listener of an item, for either kind of press.
 */
public interface OnItemDownListener<E extends IItemData, H extends BaseViewHolder> {
    void onItemDown(RecyclerView.Adapter<H> adapter, View v, E data, int position);
}
