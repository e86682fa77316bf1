/*
 * Holds a dialog content view with its optional layout params, width, height and free flag, each
 * set through chainable setters that return this.
 */
package com.ellevik.ybcomponent.widget.dialog

import android.view.View
import android.view.ViewGroup

open class Create<V : View> @JvmOverloads constructor(
    layout: V,
    layoutParams: ViewGroup.LayoutParams? = null
) {
    /** 布局 */
    var layout: V = layout
        private set

    /** 宽度 */
    var width = 0
        private set
    /** 高度 */
    var height = 0
        private set

    var layoutParams: ViewGroup.LayoutParams? = layoutParams
        private set

    var isFree = false
        private set

    /**
     * Width and height stay 0 unless this constructor, setWidth or setHeight sets them.
     */
    constructor(layout: V, width: Int, height: Int) : this(layout) {
        this.width = width
        this.height = height
    }

    open fun setFree(free: Boolean): Create<V> = this.apply {
        isFree = free
    }

    /**
     * Returns Create<*>, so setLayout, which needs V, can't follow it in a chain; only setFree
     * keeps V.
     */
    open fun setLayoutParams(lp: ViewGroup.LayoutParams?): Create<*> = this.apply {
        layoutParams = lp
    }

    fun setLayout(layout: V): Create<*> = this.apply { this.layout = layout }
    open fun setWidth(width: Int): Create<*> = this.apply { this.width = width }
    open fun setHeight(height: Int): Create<*> = this.apply { this.height = height }
}
