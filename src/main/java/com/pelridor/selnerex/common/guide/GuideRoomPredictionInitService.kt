/*
 * Shows a guide around the room's more icon. onGuideShow reads the icon's screen position and size
 * and cuts a matching hollow into the mask view. It then places the tip above the icon, with the
 * tip's centre shifted 16dp right of the icon's left edge.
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

class GuideRoomPredictionInitService() : GuideMaskHollowBase() {
    //#/base/GuideBase
    override fun getLayoutId(): Int = R.layout.dialog_guide_room_prediction_init
    override fun getGuideId(): Int = 914235644
    override fun onGuideShow(v: GuideBaseV2?) {
        // Nothing is drawn around the icon when the context isn't an Activity or has no image_more
        // view.
        var input = (context as? Activity)?.findViewById<View>(R.id.image_more) ?: return
        //获取宽与高，主要用于计算
        val location = intArrayOf(0, 0)
        input.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        val w = input.right - input.left
        val h = input.bottom - input.top
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "input: $x, $y, $w, $h, ${findViewById<GuideTextView>(R.id.ok)?.height}")
        }

        // Passes the icon's on-screen size and position (x is its left edge).
        findViewById<MaskHollowView>(R.id.masked)?.setHollow(
            anchorWidth = w.toFloat(), anchorHeight = h.toFloat(), anchorTop = y.toFloat(), anchorLeft = x.toFloat(),
            gravity = Gravity.TOP or Gravity.START
        )
        //文案改变
        val okView = findViewById<GuideTextView>(R.id.ok)
        if (okView != null) {
            okView.setText(
                okView.resources.getString(R.string.guide_prediction_init_tip),
                okView.resources.getString(R.string.ok)
            )
            val params = okView.layoutParams
            val curLayoutParams = params as? FrameLayout.LayoutParams
            // Example at density 3: okView 400px wide and an icon at x=800 give leftMargin
            // 800-200+48=648, so the tip's centre lands at 848. That is 16dp right of the icon's
            // left edge, not at the icon's centre.
            curLayoutParams?.let {
                //水平位置 = x坐标 - 口号当前宽度的一半 + 16dp
                curLayoutParams.leftMargin =
                    x - okView.width / 2 + Utils.dp2Px(okView.context, 16)
                //y轴位置
                curLayoutParams.topMargin = y - okView.height - Utils.dp2Px(okView.context, 4)
                // TOP|LEFT makes the margins count from the parent's top-left. Width and height
                // are read before this relayout, so they are 0 if okView hasn't been laid out yet.
                curLayoutParams.gravity = Gravity.TOP or Gravity.LEFT
                okView.layoutParams = curLayoutParams
            }
        }
    }
    //#/base/GuideBase

    //#/base/GuideBaseV2
    override fun onAutoSaveData(): Boolean = false
    //#/base/GuideBaseV2


    companion object {
        private const val TAG = "GuideRoomPredictionInitService"
    }
}
