package com.ellevik.ybcomponent.base.adapter.listener;

import androidx.annotation.NonNull;

import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;

/**
 * The multi-select adapter's own listener: the change callbacks plus binding with the item's
 * current select status.
 */
public interface IMultiSelectListener<H extends BaseViewHolder> extends OnMultiSelectChangeListener<H> {
    void onBindViewHolder(@NonNull H holder, int position, boolean isMultiSelectStatus);
}
