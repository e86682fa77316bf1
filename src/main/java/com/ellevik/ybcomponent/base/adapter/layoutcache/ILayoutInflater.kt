package com.ellevik.ybcomponent.base.adapter.layoutcache

import android.view.View
import android.view.ViewGroup

/**
 * Parent supplies the context and layout params; the synchronous call returns the view, the
 * asynchronous one reports through the callback.
 */
interface ILayoutInflater {
    /**
     * 同步加载View
     * @param parent ViewGroup
     * @param layoutId 布局id
     */
    fun inflateView(parent: ViewGroup, layoutId: Int): View?

    /**
     * 异步加载View
     * @param parent ViewGroup
     * @param layoutId 布局id
     * @param callback 异步回调
     */
    fun asyncInflateView(
        parent: ViewGroup,
        layoutId: Int,
        callback: InflateCallback?
    )
}
