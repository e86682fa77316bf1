package com.ellevik.ybcomponent.base.adapter.layoutcache

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 布局优化助手
 * @param rv 用于绑定 RecyclerView
 * @param layoutId 第一次加载布局ID
 * @param maxCount 默认最大预加载数量
 */
class LayoutOptimizeHelper @JvmOverloads constructor(
    rv: RecyclerView,
    layoutId: Int,
    maxCount: Int = 11
) {
    /**
     * Each helper owns its own inflater and cache, separate from LayoutInflaterOptimize.get().
     */
    private val mOptimize = LayoutInflaterOptimize()
    private var mMaxCount = maxCount
    private var mRecyclerView: RecyclerView? = rv
    private var mLayoutId = layoutId

    init {
        //如果之前已绑定 RecyclerView，则设置缓存数量并预加载
        mRecyclerView?.apply {
            setItemViewCacheSize(if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) 4 else 2)
            mOptimize.preload(
                this,
                mLayoutId,
                mMaxCount
            )
        }
        //重新赋值 RecyclerView
        mRecyclerView = rv
        mLayoutId = layoutId
        // The fields already hold the constructor arguments; maxCount caps how many views
        // preload keeps pooled.
        mMaxCount = maxCount
    }

    /**
     * 获取 View
     * @param parent 父容器
     * @param layoutId 布局id
     */
    fun getView(parent: ViewGroup, layoutId: Int): View? {
        // A cache hit triggers a refill up to mMaxCount; a miss inflates synchronously without
        // attaching and does not refill.
        val view = mOptimize.getView(layoutId)
        return view?.apply {
            mOptimize.preload(parent, layoutId, mMaxCount)
        } ?: mOptimize.inflateView(parent, layoutId)
    }
}
