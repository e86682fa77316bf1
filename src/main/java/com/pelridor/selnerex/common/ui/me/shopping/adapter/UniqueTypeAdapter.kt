/*
 * Shows unique-id categories as tabs with a single selected position held in clickPos. Tapping a
 * tab calls setIsClicks, which stores the position and redraws every row so that only the selected
 * one gets a white border and white text. The position is then forwarded to the
 * OnItemClickListener registered through setItemClickListener.
 */
package com.pelridor.selnerex.common.ui.me.shopping.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.selnerex.common.R
import com.pelridor.xchat_core.user.bean.UniqueIdType
import com.ellevik.ybcomponent.widget.shape.ShapeTextView
import com.ellevik.ybutils.utils.ResUtil

class UniqueTypeAdapter : BaseQuickAdapter<UniqueIdType, BaseViewHolder>(R.layout.adapter_unique_type) {

    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * Starts at 0, so the first tab is highlighted before any click.
     */
    private var clickPos = 0
    fun setIsClicks(clickPos: Int) {
        // Out-of-range positions are ignored and the old selection stays; on an empty list every
        // call returns here.
        if (clickPos < 0 || clickPos >= itemCount) return
        this.clickPos = clickPos
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: UniqueIdType) {
        val pos = helper.layoutPosition
        helper.getView<ShapeTextView>(R.id.stv_unique_type).apply {
            text = item.key
            setBorderColor(ResUtil.getColorInt(mContext, if (pos == clickPos) R.color.colorWhite else R.color.colorWhite15))
            setTextColor(ResUtil.getColorInt(mContext, if (pos == clickPos) R.color.colorWhite else R.color.colorWhite65))
            setOnClickListener {
                setIsClicks(pos)
                mOnItemClickListener?.onItemClicked(pos)
            }
        }
    }

    fun setItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClicked(position: Int)
    }
}
