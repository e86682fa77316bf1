/*
 * Shows a tip centered horizontally above the activity's more button, with an 8dp gap between
 * them. onGuideShow reads the button's screen position and size, sets the tip text and rewrites
 * the tip's FrameLayout margins. It returns without changes if the context is not an Activity or
 * the button is missing. This file sets no hollow on the mask.
 */
package com.pelridor.selnerex.common.guide

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.ui.widget.GuideTextView
import com.ellevik.ybcomponent.Utils
import com.ellevik.ybutils.utils.log.LogUtil

class GuideRoomMoreOpService : GuideMaskHollowBase() {
    override fun getLayoutId() = R.layout.dialog_guide_room_more_op

    override fun getGuideId() = 914235648

    override fun onGuideShow(v: GuideBaseV2?) {
        val activity: Activity? = context as? Activity
        val more = activity?.findViewById<View?>(R.id.image_more) ?: return
        val temp = IntArray(2)
        more.getLocationOnScreen(temp)
        val (x, y) = temp[0] to temp[1]
        val width = more.right - more.left
        val height = more.bottom - more.top
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "input: $x, $y, $width, $height, ${findViewById<GuideTextView>(R.id.ok)?.width}")
        }

        findViewById<GuideTextView>(R.id.ok)?.run {
            setText(
                    resources.getString(R.string.guide_room_more),
                    resources.getString(R.string.ok)
            )
            (layoutParams as? FrameLayout.LayoutParams)?.run {
                // Centers the tip on the button. For example, x=900, width 100 and a tip 400 wide
                // give a leftMargin of 750.
                leftMargin = x + (width / 2) - getWidth() / 2
                // Places the tip above the button. For example, y=1700, a tip 120 high and 8dp of
                // 24px give a topMargin of 1556.
                topMargin = y - getHeight() - Utils.dp2Px(context, 8)
                // LEFT and TOP, so the margins count from the physical top-left corner, as the
                // screen coordinates do.
                gravity = Gravity.LEFT or Gravity.TOP
                layoutParams = this
            }
        }
    }

    companion object {
        private const val TAG = "GuideRoomMoreOpService"
    }
}
