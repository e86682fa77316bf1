/*
 * Shows a guide bubble pointing at the activity's layout_aristocracy view. When the guide is
 * shown, it reads that view's screen position and size, sets the bubble's text and moves the
 * bubble by rewriting its FrameLayout margins with TOP|LEFT gravity. It returns without changing
 * anything if the context is not an Activity or the view is missing.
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
 * 新手引导-提示贵族双倍经验
 */
class GuideMyAristocracyService: GuideMaskHollowBase() {

    override fun getGuideId(): Int = 914235653

    /**
     * Uses the same layout as GuideMyBagService, so both share the ok bubble id used below.
     */
    override fun getLayoutId(): Int = R.layout.dialog_guide_my_bag

    override fun onGuideShow(v: GuideBaseV2?) {
        val index = 0

        val activity = (context as? Activity) ?: return
        val it = activity.findViewById<View>(R.id.layout_aristocracy) ?: return
        // getLocationOnScreen puts x at index 0 and y at index 1. These screen values become
        // margins directly, so the placement holds only while the guide's FrameLayout starts at
        // the screen origin.
        val info = IntArray(2).apply { it.getLocationOnScreen(this) }
        val left = info[index]
        val top = info[index + 1]
        val w = it.right - it.left
        val h = it.bottom - it.top
        if(LogUtil.isDebug()) LogUtil.d(TAG, "input: $left, $top, $w, $h, ${findViewById<GuideTextView>(R.id.ok)?.width}")
        findViewById<GuideTextView>(R.id.ok)?.apply{
            setText(resources.getString(R.string.aristocratsDoubleExpTips), resources.getString(R.string.ok))
            //设置坐标
            (layoutParams as? FrameLayout.LayoutParams)?.let{
                if(SystemUtils.isRtlLayout()){
                    it.leftMargin = left + Utils.dp2Px(context, 27)
                }else {
                    // Lines up the bubble's right edge 16dp inside the anchor's right edge. For
                    // example, left 600, w 120, bubble width 300 and 16dp = 48px give a margin of
                    // 372.
                    it.leftMargin = left + w - width - Utils.dp2Px(context, 16)
                }
                it.topMargin = top - height + Utils.dp2Px(context, 16)
                it.gravity = Gravity.TOP or Gravity.LEFT
                layoutParams = it
            }
        }
        stat(114)
    }

    companion object{
        private const val TAG = "GuideMyAristocracyService"
    }
}
