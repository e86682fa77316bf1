/*
 * Points the user at the invite entry on the host activity. On show, it reads the screen bounds of
 * that view. It sets the two strings on the bubble and positions the bubble just above the entry.
 * Direction-dependent margins decide the bubble's horizontal position.
 */
package com.pelridor.selnerex.common.guide

import android.app.Activity
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.ui.widget.GuideTextView
import com.pelridor.xchat_core.utils.SystemUtils
import com.ellevik.ybcomponent.Utils
import com.ellevik.ybutils.utils.log.LogUtil

class GuideInviteFriendService: GuideMaskHollowBase() {
    override fun getGuideId(): Int = 914235649

    override fun getLayoutId() = R.layout.dialog_guide_invite_friend

    override fun onGuideShow(v: GuideBaseV2?) {
        (context as? Activity)?.run {
            // Looked up in the host activity, not the dialog; if the entry is absent the bubble is
            // left unmoved.
            val iconView = findViewById<View?>(R.id.layout_invite)?: return@run
            val location = IntArray(2)
            iconView.getLocationOnScreen(location)
            // Screen-space bounds of the entry, built from its on-screen origin plus its laid-out
            // size.
            val input = Rect(
                location[0], location[1],
                location[0] + (iconView.right - iconView.left),
                location[1] + (iconView.bottom - iconView.top)
            )

            if (LogUtil.isDebug()) {
                LogUtil.d(
                    TAG,
                    "input: ${input.left}, ${input.top}, ${input.width()}, ${input.height()}, " +
                            "${this@GuideInviteFriendService.findViewById<GuideTextView>(R.id.ok)?.width}"
                )
            }
            this@GuideInviteFriendService.findViewById<GuideTextView>(R.id.ok)?.run {
                setText(
                    resources.getString(com.pelridor.selnerex.common.R.string.get_free_coin),
                    resources.getString(com.pelridor.selnerex.common.R.string.ok)
                )
                (layoutParams as? FrameLayout.LayoutParams)?.apply {
                    leftMargin = if (SystemUtils.isRtlLayout()) {
                        // RTL example: entry left 100 with 27dp = 54px at density 2 gives a margin
                        // of 154.
                        input.left + Utils.dp2Px(this@run.context, 27)
                    } else {
                        // LTR example: entry right 700, bubble width 300 and 30dp = 60px give 340,
                        // so the bubble ends 30dp inside the entry's right edge.
                        input.right - this@run.width - Utils.dp2Px(this@run.context, 30)
                    }
                    // The bubble's bottom edge touches the entry's top.
                    topMargin = input.top - this@run.height
                    gravity = Gravity.LEFT or Gravity.TOP
                }?.let { layoutParams = it }
            }
        }
    }

    companion object {
        private const val TAG = "GuideInviteFriendService"
    }
}
