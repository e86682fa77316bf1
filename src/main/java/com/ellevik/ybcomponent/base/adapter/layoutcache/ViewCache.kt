package com.ellevik.ybcomponent.base.adapter.layoutcache

import android.util.SparseArray
import android.view.View
import java.util.LinkedList

/**
 * Pools of views inflated ahead of time, by layout id: each view is handed out once.
 */
class ViewCache {
    private val mPools = SparseArray<LinkedList<View>>()

    /** Takes a pooled view of the layout, or null when none is left. */
    @Synchronized
    fun getView(layoutId: Int): View? = mPools[layoutId]?.poll()

    @Synchronized
    fun getViewPoolAvailableCount(layoutId: Int): Int = mPools[layoutId]?.size ?: 0

    /** Adds a view to the layout's pool (null is ignored). */
    @Synchronized
    fun putView(layoutId: Int, view: View?) {
        view ?: return
        val pool = mPools[layoutId] ?: LinkedList<View>().also { mPools.put(layoutId, it) }
        pool.add(view)
    }
}
