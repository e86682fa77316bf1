/*
 * Highlights the mic area view and explains it. onGuideShow reads the view's screen position and
 * size, cuts a hollow in the mask that is inset 12dp on both horizontal sides, and sets the tip
 * text. The tip goes 4dp below the view with the same 12dp start margin. It then records
 * stat(108).
 */
package com.pelridor.selnerex.common.guide

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import com.selnerex.ui.widget.MaskHollowView
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.ui.widget.GuideTextView
import com.ellevik.ybcomponent.Utils
import com.ellevik.ybutils.utils.log.LogUtil

class GuideRoomJoinMicService : GuideMaskHollowBase() {
    override fun getLayoutId() = R.layout.dialog_guide_room_join_mic

    override fun getGuideId() = 914235640

    override fun onGuideShow(v: GuideBaseV2?) {
        val activity: Activity? = context as? Activity
        // Returns before any drawing or stat call if the context is not an Activity or the mic
        // view is not found.
        val micView = activity?.findViewById<View?>(R.id.micro_view) ?: return
        val temp = IntArray(2)
        micView.getLocationOnScreen(temp)
        val (x, y) = temp[0] to temp[1]
        val width = micView.right - micView.left
        val height = micView.bottom - micView.top
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "input: $x, $y, $width, $height")
        }

        val margin = Utils.dp2Px(context, 12)
        findViewById<MaskHollowView>(R.id.masked)?.let {
            // The hollow's left edge is fixed at the margin, not at the view's x. For example, a
            // width of 1080 and a margin of 36px give a hollow 1008 wide starting at 36.
            it.setHollow(
                    anchorWidth = width.toFloat() - (margin * 2),
                    anchorHeight = height.toFloat(),
                    anchorTop = y.toFloat(),
                    anchorLeft = margin.toFloat(),
                    gravity = Gravity.START or Gravity.TOP
            )
        }
        findViewById<GuideTextView>(R.id.ok)?.run {
            setText(
                    resources.getString(R.string.join_mic_tip),
                    resources.getString(R.string.ok)
            )
            (layoutParams as? FrameLayout.LayoutParams)?.run {
                // marginStart lets the tip follow the layout direction, so it is inset like the
                // hollow on the start side.
                marginStart = margin
                topMargin = y + height + Utils.dp2Px(context, 4)
                gravity = Gravity.START or Gravity.TOP
                layoutParams = this
            }
        }

        // Reached only after the mic view is found, so the stat is not recorded when the method
        // returns early.
        stat(108)
    }

    companion object {
        private const val TAG = "GuideRoomJoinMicService"
    }
}
