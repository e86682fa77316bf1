/*
 * Deprecated guide that points at the user-head entry of the host activity. The bubble is placed
 * 4dp below that entry, and only its ok button closes the guide.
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
import com.pelridor.xchat_core.utils.SystemUtils
import com.ellevik.ybcomponent.Utils
import com.ellevik.ybutils.utils.log.LogUtil

@Deprecated("removed by dana bro")
class GuideMeTabService: GuideMaskHollowBase() {
    override fun getGuideId(): Int = 914235656

    override fun getLayoutId() = R.layout.dialog_guide_me_entrance

    override fun onInit(context: Context?) {
        super.onInit(context)
        // Replaces the base dismiss-on-tap with a no-op, so taps on the root no longer close the
        // guide; only ok does.
        findViewById<View>(R.id.root)?.setOnClickListener {}
        findViewById<View>(R.id.ok)?.setOnClickListener { dismiss() }
    }

    override fun onGuideShow(v: GuideBaseV2?) {
        (context as? Activity)?.run {
            // Looked up in the host activity; if it is missing, the bubble stays where the layout
            // put it.
            val iconView = findViewById<View?>(R.id.user_head_container)?: return@run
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
                            "${this@GuideMeTabService.findViewById<GuideTextView>(R.id.ok)?.width}"
                )
            }
            this@GuideMeTabService.findViewById<GuideTextView>(R.id.ok)?.run {
                // The background shape is chosen to match the side the bubble extends toward.
                setBackgroundResource(
                    if (SystemUtils.isRtlLayout()) R.drawable.bg_right_up else R.drawable.bg_left_up
                )
                (layoutParams as? FrameLayout.LayoutParams)?.apply {
                    gravity = Gravity.LEFT or Gravity.TOP
                    // Places the bubble 4dp below the entry's bottom edge.
                    topMargin = input.bottom + Utils.dp2Px(this@run.context, 4)
                    leftMargin = if (SystemUtils.isRtlLayout()) {
                        // RTL example: entry left 500, bubble width 300 and 30dp = 60px at density
                        // 2 give 260, so the bubble extends left and overlaps the entry by 30dp.
                        input.left - this@run.width + Utils.dp2Px(this@run.context, 30)
                    } else {
                        // In LTR the bubble's left edge lines up with the entry's left edge.
                        input.left
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "GuideMeTabService"
    }
}
