/*
 * A RecyclerView that always lays out its items through one PagerLayoutManager, built with
 * GIFT_BOX_ROWS by GIFT_BOX_COLUMNS. That manager's page-selection callback is passed on to a
 * single optional listener, set through a chainable setter. Page-count changes are received but
 * ignored.
 */
package com.pelridor.selnerex.common.room.gift.box

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.allo.live.widget.pagergrid.PagerLayoutManager
import com.selnerex.base_core.BasicConfig

class GiftBoxRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    private var mOnGiftPageSelectedListener: OnGiftPageSelectedListener? = null
    /**
     * Lazy, but first read in init, so it is created while the view is constructed.
     */
    private val mLayoutManager: PagerLayoutManager by lazy { PagerLayoutManager(GIFT_BOX_ROWS, GIFT_BOX_COLUMNS) }

    init {
        PagerLayoutManager.setDebug(BasicConfig.isDebug)
        mLayoutManager.setPageListener(object : PagerLayoutManager.PageListener {
            override fun onPagerCountChanged(count: Int) {

            }

            override fun onPagerIndexSelected(index: Int, pageIndex: Int) {
                mOnGiftPageSelectedListener?.onPageSelected(index, pageIndex)
            }
        })
        setLayoutManager(mLayoutManager)
    }

    /**
     * Narrows the return type, so callers reach pager-specific calls without a cast.
     */
    override fun getLayoutManager(): PagerLayoutManager {
        return mLayoutManager
    }

    fun interface OnGiftPageSelectedListener {

        fun onPageSelected(index: Int, pageIndex: Int)

    }

    fun setOnGiftPageSelectedListener(listener: OnGiftPageSelectedListener?):GiftBoxRecyclerView {
        this.mOnGiftPageSelectedListener = listener
        return this
    }
}
