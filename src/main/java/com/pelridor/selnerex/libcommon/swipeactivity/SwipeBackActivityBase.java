/*
 * Contract an Activity implements to use swipe-back: access to its SwipeBackLayout, a switch to
 * turn swiping on or off, a call that finishes it by an edge swipe, and accessors for itself as an
 * Activity and a Context.
 */
package com.pelridor.selnerex.libcommon.swipeactivity;

import android.app.Activity;
import android.content.Context;

/**
 * 一个Activity实现此接口来使用滑动返回
 */
public interface SwipeBackActivityBase {
    /**
     * 获取SwipeBackLayout对象来对默认效果进行设置
     *
     * @return SwipeBackLayout对象
     */
    SwipeBackLayout getSwipeBackLayout();

    /**
     * 设置是否可滑动
     * @param enable 是否可滑动
     */
    void setSwipeBackEnable(boolean enable);

    /**
     * 通过边缘滑动关闭Activity
     */
    void scrollToFinishActivity();

    Activity getActivity();

    Context getContext();
}
