/*
 * Guide that points at the moment entry of the host activity. The bubble is centered horizontally
 * over that entry and sits 4dp above it. Root taps are turned off, so only ok closes the guide.
 */
package com.pelridor.selnerex.common.guide

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.ui.widget.GuideTextView
import com.ellevik.ybcomponent.Utils
import com.ellevik.ybutils.utils.log.LogUtil

class GuideMomentTabService: GuideMaskHollowBase() {
    override fun getGuideId(): Int = 914235657

    override fun getLayoutId() = R.layout.dialog_guide_moment_tab

    override fun onInit(context: Context?) {
        super.onInit(context)
        // Overrides the base dismiss-on-tap, so only the ok button ends the guide.
        findViewById<View>(R.id.root)?.setOnClickListener {}
        findViewById<View>(R.id.ok)?.setOnClickListener { dismiss() }
    }

    override fun onGuideShow(v: GuideBaseV2?) {
        (context as? Activity)?.run {
            // If the activity has no such entry, the bubble is not moved.
            val iconView = findViewById<View?>(R.id.layout_moment)?: return@run
            val location = IntArray(2)
            iconView.getLocationOnScreen(location)
            val input = Rect(
                location[0], location[1],
                location[0] + (iconView.right - iconView.left),
                location[1] + (iconView.bottom - iconView.top)
            )

            if (LogUtil.isDebug()) {
                LogUtil.d(
                    TAG,
                    "input: ${input.left}, ${input.top}, ${input.width()}, ${input.height()}, " +
                            "${this@GuideMomentTabService.findViewById<GuideTextView>(R.id.ok)?.width}"
                )
            }
            this@GuideMomentTabService.findViewById<GuideTextView>(R.id.ok)?.run {
                // The same background is used in both layout directions because the bubble is
                // centered.
                setBackgroundResource(R.drawable.bg_center_down)
                (layoutParams as? FrameLayout.LayoutParams)?.apply {
                    gravity = Gravity.LEFT or Gravity.TOP
                    // Places the bubble's bottom 4dp above the entry's top edge.
                    topMargin = input.top - this@run.height - Utils.dp2Px(this@run.context, 4)
                    // Centering example: an entry at left 200 with width 100 and a bubble width of
                    // 160 give 200 + 50 - 80 = 170.
                    leftMargin = input.left + (input.width() / 2) - (this@run.width / 2)
                }
            }
        }
    }

    companion object {
        private const val TAG = "GuideMomentTabService"
    }
}
