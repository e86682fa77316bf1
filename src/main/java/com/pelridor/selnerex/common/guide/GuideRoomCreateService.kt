/*
 * Shows a guide tip beside the activity's my-room button, using that button's on-screen position
 * and size. When the guide is shown, onGuideShow reads the button's location, sets the tip text,
 * and rewrites the tip's FrameLayout margins so the tip sits 4dp below the button. In RTL the tip
 * lines up with the button's left edge; otherwise it lines up with the button's right edge. This
 * file sets no hollow on the mask.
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

class GuideRoomCreateService : GuideMaskHollowBase() {
    override fun getLayoutId() = R.layout.dialog_guide_room_create

    override fun getGuideId() = 914235647

    override fun onGuideShow(v: GuideBaseV2?) {
        val activity: Activity? = context as? Activity
        // If the context is not an Activity or the button is not found, the method returns and the
        // tip keeps its layout position.
        val more = activity?.findViewById<View?>(R.id.related_fl_my_room_btn) ?: return
        val temp = IntArray(2)
        more.getLocationOnScreen(temp)
        val (x, y) = temp[0] to temp[1]
        // Size comes from the button's layout bounds, which are in its parent's coordinates, while
        // x and y are screen coordinates.
        val width = more.right - more.left
        val height = more.bottom - more.top
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "input: $x, $y, $width, $height, ${findViewById<GuideTextView>(R.id.ok)?.width}")
        }

        findViewById<GuideTextView>(R.id.ok)?.run {
            setText(
                    resources.getString(R.string.create_room_tip),
                    resources.getString(R.string.ok)
            )
            (layoutParams as? FrameLayout.LayoutParams)?.run {
                leftMargin = if (SystemUtils.isRtlLayout()) {
                    x
                } else {
                    // Lines up the tip's right edge with the button's right edge. For example,
                    // x=600, width=80 and a tip 300 wide give a leftMargin of 380, so the tip ends
                    // at 680.
                    x + width - getWidth()
                }
                topMargin = y + height + Utils.dp2Px(context, 4)
                // LEFT rather than START, so leftMargin counts from the physical left edge in both
                // layout directions, as the x values above do.
                gravity = Gravity.LEFT or Gravity.TOP
                // Assigning the params back is what applies the changed margins.
                layoutParams = this
            }
        }
    }

    companion object {
        private const val TAG = "RoomCreateService"
    }
}
