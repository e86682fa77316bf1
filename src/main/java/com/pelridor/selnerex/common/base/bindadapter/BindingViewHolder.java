package com.pelridor.selnerex.common.base.bindadapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * View holder of the bound list adapters: the quick adapter's holder over the row's view.
 */
public class BindingViewHolder extends BaseViewHolder {

    public BindingViewHolder(View view) {
        super(view);
    }
}
