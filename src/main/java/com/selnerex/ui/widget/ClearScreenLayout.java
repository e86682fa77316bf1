package com.selnerex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Clear-screen gesture: while enabled, a horizontal swipe across a quarter of the width slides
 * the given views out of sight (towards the swipe) and a swipe back brings them in again.
 */
public class ClearScreenLayout extends FrameLayout {
    private View[] mViews = new View[0];
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean isDragging;
    private boolean isCleared;

    public ClearScreenLayout(Context context) {
        this(context, null);
    }

    public ClearScreenLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViews(View... views) {
        mViews = views == null ? new View[0] : views;
    }

    public boolean isCleared() {
        return isCleared;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                isDragging = Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY);
                break;
            default:
                break;
        }
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return false;
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && !isDragging) {
            float dx = ev.getX() - mDownX;
            isDragging = Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            float dx = ev.getX() - mDownX;
            if (isDragging && Math.abs(dx) > getWidth() / 4f) {
                boolean clear = !isCleared;
                // clearing follows the swipe; bringing back needs the opposite swipe
                if (clear || Math.signum(dx) == -Math.signum(mViews.length > 0 ? mViews[0].getTranslationX() : 0)) {
                    isCleared = clear;
                    float to = clear ? Math.signum(dx) * getWidth() : 0;
                    for (View v : mViews) if (v != null) v.animate().translationX(to).setDuration(200).start();
                }
            }
            isDragging = false;
        }
        return true;
    }
}
