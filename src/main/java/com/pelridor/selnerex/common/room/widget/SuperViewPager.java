/*
 * A ViewPager whose paging can be switched off: when disabled, it neither intercepts nor handles
 * touch events.
 */
package com.pelridor.selnerex.common.room.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * Description: 可处理touch 事件的viewpager; 并可开启禁用
 */
public class SuperViewPager extends ViewPager {
    private boolean isEnableScroll = true;

    public SuperViewPager(@NonNull Context context) {
        super(context);
    }

    public SuperViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public boolean isEnableScroll() {
        return isEnableScroll;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public SuperViewPager setEnableScroll(boolean enableScroll) {
        isEnableScroll = enableScroll;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because of the short-circuit, the base method is not called at all when scrolling is
        // disabled, so touches pass through to child views.
        return isEnableScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false when disabled leaves the event unconsumed.
        return isEnableScroll && super.onTouchEvent(ev);
    }
}
