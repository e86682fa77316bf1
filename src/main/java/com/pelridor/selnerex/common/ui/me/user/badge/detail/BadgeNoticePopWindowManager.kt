/*
 * Shows a text bubble above a badge anchor view and dismisses it when a bound lifecycle is
 * destroyed. show checks the tips and the anchor size, inflates the bubble layout into a new popup
 * and measures the text to size the bubble. It then works out x and y offsets from the anchor's
 * scaled size and passes them to showAsDropDown. isShowing and hidden read the single popup field,
 * so they act on the popup from the latest show call.
 */
package com.pelridor.selnerex.common.ui.me.user.badge.detail

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.selnerex.ui.baseview.BasePopupWindow
import com.pelridor.selnerex.common.R
import com.ellevik.ybutils.utils.log.LogUtil
import com.pelridor.selnerex.common.viewext.ViewVisibility

/**
 * Description:徽章气泡提示管理类
 */
@Deprecated("")
class BadgeNoticePopWindowManager(owner: LifecycleOwner? = null) : DefaultLifecycleObserver{

    private var mPopupWindow: PopupWindow? = null

    /**
     * With no owner the manager is never registered, so callers must call hidden themselves.
     */
    init {
        owner?.lifecycle?.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        hidden()
    }

    fun isShowing(): Boolean = mPopupWindow?.isShowing?:false

    fun show(
        context: Context,
        anchor: View,
        tips: String? = "",
        isSelected: Boolean,
    ){
        // An unselected anchor is treated as drawn at 61% of its measured size, and this scale
        // feeds both offset calculations.
        val scale = if(isSelected) 1f /*选中*/ else 0.61f
        if(tips.isNullOrBlank()){
            LogUtil.w("badge-new","showAsDropDown failed. tips is blank.")
            return
        }else if(anchor.width == 0 || anchor.height == 0){
            LogUtil.w("badge-new","showAsDropDown failed. anchor not attach to window.")
            return
        }

        val v = LayoutInflater.from(context).inflate(R.layout.popup_window_badge_tips, null)
        val tvTips = v.findViewById<TextView>(R.id.tv_tips)

        mPopupWindow = BasePopupWindow(context)
        mPopupWindow?.let {
            it.contentView = v
            it.width = ViewGroup.LayoutParams.WRAP_CONTENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.isOutsideTouchable = true
            it.setBackgroundDrawable(ColorDrawable(0x00000000))
        }
        tvTips.text = tips

        val anchorW = anchor.width.toFloat() * scale
        val anchorH = anchor.height.toFloat() * scale
        // The bubble width is the measured text width plus 8dp, so it grows with the length of the
        // tips.
        val bubbleW = tvTips.paint.measureText(tvTips.text.toString()) + ViewVisibility.dp(8)
        val bubbleH = ViewVisibility.dp(40)
        val bubbleTopY = ViewVisibility.dp(30)
        val bubbleArrowX = ViewVisibility.dp(12)
        val bubbleArrowOffset = bubbleArrowX / 2

        // Centres the bubble on the scaled anchor, then shifts it left by half the bubble less the
        // arrow position; e.g. with anchorW 100, bubbleW 80 and dp taken as pixels: 50 - 40 - (40
        // - 36) = 6, then 6 - 10 = -4 after the shift below.
        var xOffset: Float = anchorW / 2f - bubbleW / 2f - (bubbleW / 2f - (bubbleTopY + bubbleArrowOffset))
        var yOffset: Float = bubbleH + anchorH

        val location = intArrayOf(0, 0)
        // The window location is read only for the log line.
        anchor.getLocationInWindow(location)
        // Adds back the part of the height removed by scaling; e.g. an unselected anchor of height
        // 100 gives 40 + 61 + 39 = 140, then 150 after the 10dp below.
        if(!isSelected) yOffset += (anchor.height - anchorH) //如果是未选中，需要手动校准Y的放大比例

        xOffset -= ViewVisibility.dp(10)
        yOffset += ViewVisibility.dp(10)

        LogUtil.w("badge-new","showAsDropDown anchor=${anchorW}x${anchorH}" +
                "(${location[0]},${location[1]}), bubble=${bubbleW}x${bubbleH}" +
                ", scale=$scale, isSelected=$isSelected" +
                ", xOffset=$xOffset, yOffset=$yOffset")

        // The y offset is negated so the bubble rises above the anchor's bottom edge instead of
        // dropping below it.
        mPopupWindow?.showAsDropDown(anchor,xOffset.toInt(),-yOffset.toInt())
    }

    fun hidden(){
        if(isShowing()) mPopupWindow?.dismiss()
    }

    companion object{
        fun of(owner: LifecycleOwner) = BadgeNoticePopWindowManager(owner)

        fun of() = BadgeNoticePopWindowManager(null)
    }
}
