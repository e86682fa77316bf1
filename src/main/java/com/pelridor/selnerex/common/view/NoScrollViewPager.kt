/*
 * A ViewPager whose swipe paging can be turned off: while noScroll is true, both touch hooks
 * return false without calling ViewPager, so drags never start a page change. setCurrentItem still
 * changes pages from code.
 */
package com.pelridor.selnerex.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    /**
     * 是否禁止滑动
     */
    private var noScroll = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (noScroll) false else super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (noScroll) false else super.onTouchEvent(event)
    }

    override fun scrollTo(x: Int, y: Int) {
        super.scrollTo(x, y)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, smoothScroll)
    }

    /**
     * Takes effect on the next touch event; false, the default, restores normal swiping.
     */
    fun setNoScroll(noScroll: Boolean) {
        this.noScroll = noScroll
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item)
    }
}
