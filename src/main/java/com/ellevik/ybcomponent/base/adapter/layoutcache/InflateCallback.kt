/*
 * Callback that receives a layout id and its inflated view, which may be null.
 */
package com.ellevik.ybcomponent.base.adapter.layoutcache

import android.view.View

interface InflateCallback {
    fun onInflateFinished(layoutId: Int, view: View?)
}
