/*
 * Inflates RecyclerView item layouts in one of two ways: synchronously, or on a background
 * AsyncLayoutInflater. Views preloaded asynchronously are kept in a ViewCache keyed by layout id.
 * preload tops that cache up by queuing async inflations whose callbacks store each result, and
 * getView takes views back out. A single AsyncLayoutInflater is created lazily and reused, so its
 * context is fixed by the first parent passed to asyncInflateView.
 */
package com.ellevik.ybcomponent.base.adapter.layoutcache

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.asynclayoutinflater.view.AsyncLayoutInflater

class LayoutInflaterOptimize : ILayoutInflater {
    private var mInflater: AsyncLayoutInflater? = null
    private val mViewCache = ViewCache()

    /**
     * 异步加载 View
     */
    override fun asyncInflateView(
        parent: ViewGroup,
        layoutId: Int,
        callback: InflateCallback?
    ) {
        // Built once on first use, so every later inflation uses the application context with the
        // first parent's theme.
        if (mInflater == null) {
            val context = parent.context
            mInflater = AsyncLayoutInflater(
                ContextThemeWrapper(
                    context.applicationContext,
                    context.theme
                )
            )
        }
        mInflater?.inflate(
            layoutId,
            parent
        ) { view, id, _ ->
            callback?.onInflateFinished(id, view)
        }
    }

    /**
     * 获取View
     */
    fun getView(layoutId: Int) = mViewCache.getView(layoutId)

    /**
     * 同步加载 View
     */
    override fun inflateView(parent: ViewGroup, layoutId: Int): View? =
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

    /**
     * 预加载
     * @param count 默认最大预加载View个数
     */
    fun preload(parent: ViewGroup, layoutId: Int, count: Int) {
        val poolCount = mViewCache.getViewPoolAvailableCount(layoutId)
        // Example: with count 11 and 4 pooled views, 7 async inflations are queued; with 11 or
        // more pooled views, nothing is queued.
        if (poolCount >= count) return
        //预加载填充满到onCreateViewHolder最多允许使用的个数（带缓存的意义）
        val needCount = count - poolCount

        //预加载假缓存ViewList
        repeat(needCount) {
            asyncInflateView(
                parent,
                layoutId,
                object : InflateCallback {
                    override fun onInflateFinished(layoutId: Int, view: View?) {
                        mViewCache.putView(layoutId, view)
                    }
                }
            )
        }
    }

    companion object {
        @JvmStatic
        fun get() = instance

        @JvmStatic
        private val instance by lazy { LayoutInflaterOptimize() }
    }
}
