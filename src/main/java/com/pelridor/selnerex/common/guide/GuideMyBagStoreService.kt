/*
 * Hangs a guide bubble below the activity's tv_switch_btn view. It fixes the bubble's minimum
 * width at 270dp and reuses that value for alignment, picks one of two backgrounds by layout
 * direction, and rewrites the FrameLayout margins with TOP|LEFT gravity. A non-Activity context or
 * a missing anchor returns early.
 */
package com.pelridor.selnerex.common.guide

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.ui.widget.GuideTextView
import com.pelridor.xchat_core.utils.SystemUtils
import com.ellevik.ybcomponent.Utils
import com.ellevik.ybutils.utils.log.LogUtil

/**
 * 新手引导-提示背包商店位置引导
 */
class GuideMyBagStoreService: GuideMaskHollowBase() {

    override fun getGuideId(): Int = 914235654

    override fun getLayoutId(): Int = R.layout.dialog_guide_invite_friend

    override fun onGuideShow(v: GuideBaseV2?) {
        val index = 0

        val activity = (context as? Activity) ?: return
        val it = activity.findViewById<View>(R.id.tv_switch_btn) ?: return
        val info = IntArray(2).apply { it.getLocationOnScreen(this) }
        val left = info[index]
        val top = info[index + 1]
        val w = it.right - it.left
        val h = it.bottom - it.top
        if(LogUtil.isDebug()) LogUtil.d(TAG, "input: $left, $top, $w, $h, ${findViewById<GuideTextView>(R.id.ok)?.width}")
        findViewById<GuideTextView>(R.id.ok)?.apply{
            // rtlW serves both as the minimum width and in the left-to-right margin, so the
            // right-edge alignment below is exact only while the bubble stays 270dp wide.
            val rtlW = Utils.dp2Px(context, 270)
            minWidth = rtlW

            setText(resources.getString(R.string.guide_store), resources.getString(R.string.ok))

            setBackgroundResource(
                if(SystemUtils.isRtlLayout()){
                    R.drawable.bg_left_up
                } else{
                    R.drawable.bg_right_up
                }
            )
            //设置坐标
            (layoutParams as? FrameLayout.LayoutParams)?.let{
                if(SystemUtils.isRtlLayout()){
                    it.leftMargin = left + Utils.dp2Px(context, 27)
                } else {
                    // Lines up the bubble's right edge with the anchor's right edge. For example,
                    // left 900, w 200 and rtlW 810px give 290.
                    it.leftMargin = left + w - rtlW
                }
                // Places the bubble 8dp below the anchor's bottom edge instead of above it.
                it.topMargin = top + h + Utils.dp2Px(context, 8)
                it.gravity = Gravity.TOP or Gravity.LEFT
                layoutParams = it
            }
        }
        stat(115)
    }

    companion object{
        private const val TAG = "GuideMyBagStoreService"
    }
}
