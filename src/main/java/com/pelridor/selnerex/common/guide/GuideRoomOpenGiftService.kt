/*
 * Shows a guide pointing at the room's gift entry icon in the same way as the game-panel guide,
 * but places the tip using the tip view's current width instead of a fixed one. It reads the
 * icon's screen position and puts the tip above it. On tap it closes the guide, forwards the tap
 * to the icon and calls stat.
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
 * 打开礼物面板引导页，根据入口图标的位置与大小定位提示
 */
class GuideRoomOpenGiftService : GuideMaskHollowBase() {
    //#/base/GuideBase
    override fun getGuideId(): Int = 914235641
    override fun getLayoutId(): Int = R.layout.dialog_guide_room_open_gift

    override fun onGuideShow(v: GuideBaseV2?) {
        var input = (context as? Activity)?.findViewById<View>(R.id.image_gift) ?: return
        //获取宽与高，主要用于计算
        val location = intArrayOf(0, 0)
        input.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        val w = input.right - input.left
        val h = input.bottom - input.top
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "input: $x, $y, $w, $h, ${findViewById<GuideTextView>(R.id.ok)?.width}")
        }

        //文案改变
        val okView = findViewById<GuideTextView>(R.id.ok)
        if (okView != null) {
            okView.setText(
                okView.resources.getString(R.string.send_gift_tip),
                okView.resources.getString(R.string.ok)
            )
            val params = okView.layoutParams
            val curLayoutParams = params as? FrameLayout.LayoutParams
            curLayoutParams?.let {
                // Example at density 3: with okView 600px wide, an icon at x=950 gives leftMargin
                // 950-600+120=470, so the tip's right edge sits 40dp right of the icon's left
                // edge. A width of 0 before the first layout would instead start the tip 40dp
                // right of x.
                if (SystemUtils.isRtlLayout()) {
                    curLayoutParams.leftMargin = x
                } else {
                    //靠右对齐 = x坐标 - 口号当前宽度 + 40dp
                    curLayoutParams.leftMargin = x - okView.width + Utils.dp2Px(okView.context, 40)
                }
                //y轴位置
                curLayoutParams.topMargin = y - okView.height - Utils.dp2Px(okView.context, 4)
                // TOP|LEFT makes both margins count from the parent's top-left corner, so the
                // topMargin above puts the tip's bottom edge 4dp above y whenever okView.height
                // already holds its laid-out height.
                curLayoutParams.gravity = Gravity.TOP or Gravity.LEFT
                okView.layoutParams = curLayoutParams
            }

            okView.setOnClickListener {
                dismiss()
                input.performClick()
                stat(107)
            }
        }
        // This runs whenever the gift icon is found, even if okView isn't.
        stat(106)
    }
    //#/base/GuideBase


    companion object {
        private const val TAG = "OpenGiftService"
    }
}
