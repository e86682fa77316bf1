/*
 * Base class for quick adapters that highlight the current query inside row text. Subclasses call
 * setTextAndHighlight from convert. That call passes the stored highlight text and a fixed purple
 * colour to one shared TextHighlight.
 */
package com.pelridor.selnerex.common.ui.search.adpter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellevik.ybcomponent.TextHighlight;

import java.util.List;

public abstract class BaseHighlightAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Stays null until setHighlightText is called, and is passed to TextHighlight unchanged.
     */
    private String mHighlightText;
    private final TextHighlight mTextHighlight = new TextHighlight();

    public BaseHighlightAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseHighlightAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseHighlightAdapter(@Nullable List<T> data) {
        super(data);
    }

    /**
     * Only stores the text. Rows already on screen change only when they are bound again.
     */
    public void setHighlightText(String highlightText) {
        mHighlightText = highlightText;
    }

    protected void setTextAndHighlight(TextView tv, String text) {
        mTextHighlight.setTextAndHighlight(tv, text, mHighlightText, Color.parseColor("#9B43FF"));
    }
}
