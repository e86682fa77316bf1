/*
 * Fills a grid of time-slot cells for a room top card, each showing a start–end hour:minute range,
 * a gold price with a suffix, a reserved icon, and colours and background picked from the slot's
 * reservation and expiry flags. Selection lives in each bean's isSelected flag, not in the
 * adapter. setSelectedItem clears one previous selection and marks the new row, and
 * getSelectedItem scans the list to read it back. The tick is drawn only when a bean is both
 * selected and selectable.
 */
package com.pelridor.selnerex.common.ui.me.shopping.adapter

import android.graphics.Color
import android.os.Build
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.xchat_core.user.bean.RoomTopCardTimeBean
import com.selnerex.base_core.util.DateTimeUtil

class RoomTopCardTimeAdapter : BaseQuickAdapter<RoomTopCardTimeBean, BaseViewHolder>(R.layout.adapter_room_top_card_time) {

    /**
     * Returns the first bean with isSelected set, in list order, or null when the list is empty or
     * nothing is selected.
     */
    fun getSelectedItem(): RoomTopCardTimeBean? {
        if (data.isNullOrEmpty()) return null
        data.forEach {
            if (it.isSelected) {
                return it
            }
        }
        return null
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun setSelectedItem(position: Int) {
        // Out-of-range positions are ignored: with four items, position 4 returns with no change.
        if (data.isNullOrEmpty() || data.size <= position) return
        // Clear the previously selected item
        for (bean in data) {
            // Only the first selected bean at another index is cleared, so a single selection is
            // kept as long as at most one bean was selected before the call.
            if (bean.isSelected && data.indexOf(bean) != position) {
                bean.isSelected = false
                // Redraws the old row so its tick is hidden.
                notifyItemChanged(data.indexOf(bean))
                break
            }
        }

        // Picking the already selected position just sets the flag again and refreshes that row.
        data[position].isSelected = true
        notifyItemChanged(position)


    }

    override fun convert(helper: BaseViewHolder, item: RoomTopCardTimeBean) {
        val timeA = DateTimeUtil.formatHourMinute(item.timestampStart)
        val timeB = DateTimeUtil.formatHourMinute(item.timestampEnd)
        helper.setText(R.id.mTvTime, "$timeA - $timeB")
        helper.setText(R.id.mTvGold, item.goldPrice.toString() + mContext.getString(R.string.two_hours))
        if (item.isReserved) {
            helper.setVisible(R.id.mIvReservedIcon, true)
        } else {
            helper.setVisible(R.id.mIvReservedIcon, false)
        }

        when {
            // This branch is tested first, so a slot reserved by the user keeps its own style even
            // if it has also expired.
            item.isReservedBySelf -> {
                //自己唯一的Item
                helper.setTextColor(R.id.mTvTime, Color.parseColor("#660F0F0F"))
                helper.setTextColor(R.id.mTvGold, Color.parseColor("#66FFBB20"))
                ImageLoadUtils.loadImage(mContext, R.drawable.room_top_time_gold_disable, helper.getView(R.id.mIvGold))
                helper.getView<LinearLayout>(R.id.ll).setBackgroundResource(R.drawable.room_top_time_my_reserved_bg)
            }
            // Expired slots and slots taken by others share one disabled look and the disabled
            // gold icon.
            item.isTimeExpired || item.isReservedByOther -> {
                helper.setTextColor(R.id.mTvTime, Color.parseColor("#66FFFFFF"))
                helper.setTextColor(R.id.mTvGold, Color.parseColor("#66FFBB20"))
                ImageLoadUtils.loadImage(mContext, R.drawable.room_top_time_gold_disable, helper.getView(R.id.mIvGold))
                helper.getView<LinearLayout>(R.id.ll).setBackgroundResource(R.drawable.shape_room_top_time_disable_bg)

            }
            else -> {
                helper.setTextColor(R.id.mTvTime, Color.parseColor("#0F0F0F"))
                helper.setTextColor(R.id.mTvGold, Color.parseColor("#FFBB20"))
                ImageLoadUtils.loadImage(mContext, R.drawable.room_top_time_gold_able, helper.getView(R.id.mIvGold))
                helper.getView<LinearLayout>(R.id.ll).setBackgroundResource(R.drawable.room_top_time_able_bg)
            }
        }
        // A selected bean whose isCanSelect is false still shows no tick.
        helper.setVisible(R.id.mIvSelected, item.isSelected && item.isCanSelect)
    }
}
