/*
 * Behaves as a plain NestedScrollView, but at every touch-intercept check it logs whether it can
 * still scroll down and up.
 */
package com.pelridor.selnerex.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ellevik.ybutils.utils.log.LogUtil;

public class NScrollViewX extends NestedScrollView {

    private SmartRefreshLayout srlRefresh;
    private RecyclerView rvList;

    public NScrollViewX(@NonNull Context context) {
        this(context, null);
    }

    public NScrollViewX(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NScrollViewX(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // canScrollVertically(1) tells whether the view can scroll further down and -1 whether it
        // can scroll up. The super result is returned unchanged, so interception is not altered.
        LogUtil.e("onInterceptTouchEvent:" + canScrollVertically(1) + " | " + canScrollVertically(-1));

        return super.onInterceptTouchEvent(event);
    }
}
