// Stand-in for the app maker's private UI library (com.juxiao.library_ui) widget.NestedScrollSwipeRefreshLayout: a
// SwipeRefreshLayout for content that scrolls sideways too (pagers, banners, horizontal lists): it only takes over
// a drag that is mostly vertical, so sideways drags stay with the content.
package com.juxiao.library_ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class NestedScrollSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean sideways;

    public NestedScrollSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public NestedScrollSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                sideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                if (!sideways && dx > touchSlop && dx > dy) sideways = true;
                if (sideways) return false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
