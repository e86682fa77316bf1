/*
 * Shows a guide bubble next to an anchor view that the caller passes in through setData, on the
 * hollow full-screen mask. It returns -1 as its guide ID, turns off auto-saving on dismiss and
 * sends no statistics.
 */
package com.pelridor.selnerex.common.game

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.guide.AnchorInfo
import com.pelridor.selnerex.common.guide.GuideBaseV2
import com.pelridor.selnerex.common.guide.GuideMaskHollowBase
import com.pelridor.selnerex.common.ui.widget.GuideTextView
import com.pelridor.xchat_core.utils.SystemUtils
import com.ellevik.ybcomponent.Utils

class GuideGamingDialog : GuideMaskHollowBase() {
    override fun getGuideId(): Int = -1

    override fun onAutoSaveData() = false

    override fun getLayoutId() = R.layout.dialog_guide_room_gaming

    override fun stat(statId: Int) {}

    override fun onGuideShow(v: GuideBaseV2?) {
        // If no View was passed as data, the bubble keeps the position from its layout.
        val anchor = mData as? View ?: return
        val anchorInfo = AnchorInfo(anchor)
        findViewById<GuideTextView>(R.id.ok)?.let { v ->
            (v.layoutParams as? FrameLayout.LayoutParams)?.apply {
                // In RTL the bubble starts 4dp past the anchor's right edge; otherwise its right
                // edge meets the anchor's left edge.
                leftMargin = if (SystemUtils.isRtlLayout()) {
                    anchorInfo.left + anchorInfo.width + Utils.dp2Px(v.context, 4)
                } else {
                    anchorInfo.left - v.width
                }
                // Centers the bubble vertically on the anchor: an anchor at top 500 with height 40
                // and a bubble of height 100 give 500 - 30 = 470.
                topMargin = anchorInfo.top - (v.height - anchorInfo.height) / 2
                gravity = Gravity.LEFT or Gravity.TOP
            }?.let { v.layoutParams = it }
        }
    }
}
