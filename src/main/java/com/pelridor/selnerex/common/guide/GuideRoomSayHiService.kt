/*
 * Shows a guide around the room's input bar. onGuideShow reads the bar's screen position and size
 * and cuts a matching hollow into the mask view. It then puts the tip directly above the bar with
 * their left edges aligned.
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

class GuideRoomSayHiService() : GuideMaskHollowBase() {
    //#/base/GuideBase
    override fun getLayoutId(): Int = R.layout.dialog_guide_room_sayhi
    override fun getGuideId(): Int = 914235639
    override fun onGuideShow(v: GuideBaseV2?) {
        // Returns with no hollow and no repositioning when the context isn't an Activity or lacks
        // rela_input.
        var input = (context as? Activity)?.findViewById<View>(R.id.rela_input) ?: return
        //获取宽与高，主要用于计算
        val location = intArrayOf(0, 0)
        input.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        // Size comes from the view's layout bounds, so it is 0 if rela_input hasn't been laid out
        // yet.
        val w = input.right - input.left
        val h = input.bottom - input.top
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "input: $x, $y, $w, $h, ${findViewById<GuideTextView>(R.id.ok)?.height}")
        }

        // Passes the bar's on-screen size and position (x is its left edge).
        findViewById<MaskHollowView>(R.id.masked)?.setHollow(
            anchorWidth = w.toFloat(), anchorHeight = h.toFloat(), anchorTop = y.toFloat(), anchorLeft = x.toFloat(),
            gravity = Gravity.TOP or Gravity.START
        )
        //文案改变
        val okView = findViewById<GuideTextView>(R.id.ok)
        if (okView != null) {
            okView.setText(
                okView.resources.getString(R.string.say_hi_tip),
                okView.resources.getString(R.string.ok)
            )
            val params = okView.layoutParams
            val curLayoutParams = params as? FrameLayout.LayoutParams
            curLayoutParams?.let {
                //靠左
                curLayoutParams.leftMargin = x
                //y轴位置
                curLayoutParams.topMargin = y - okView.height - Utils.dp2Px(okView.context, 4)
                // Example at density 3: a bar at y=2200 and a 180px-tall tip give topMargin
                // 2200-180-12=2008, leaving a 4dp gap above the bar. TOP|LEFT makes both margins
                // count from the parent's top-left.
                curLayoutParams.gravity = Gravity.TOP or Gravity.LEFT
                okView.layoutParams = curLayoutParams
            }
        }
    }
    //#/base/GuideBase


    companion object {
        private const val TAG = "GuideRoomSayHiService"
    }
}
