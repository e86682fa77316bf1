/*
 * Extends NestedScrollView so that one optional listener hears every change of scroll offset after
 * the change is logged. Setting a new listener replaces the old one, and setting null stops the
 * calls.
 */
package com.pelridor.selnerex.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.ellevik.ybutils.utils.log.LogUtil;

/**
 * 基于NestedScrollView的自定义监听滚动的ScrollView
 */

public class ObservableScrollView extends NestedScrollView {
    private ScrollViewListener scrollViewListener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        LogUtil.i("ObservableScrollView", "x->" + x + " y->" + y + " oldx->" + oldx + " oldy" + oldy);
        if (scrollViewListener != null) {
            // Called after the base class has handled the change, with this view, the new x and y
            // and the previous offsets.
            scrollViewListener.onScrollChanged(ObservableScrollView.this, x, y, oldx, oldy);
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    /**
     * Offsets are in pixels, as View.onScrollChanged supplies them.
     */
    public interface ScrollViewListener {
        void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldx, int oldy);
    }

}
