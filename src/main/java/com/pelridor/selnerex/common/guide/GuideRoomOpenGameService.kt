/*
 * Shows a guide pointing at the room's game entry icon. onGuideShow reads the icon's screen
 * position and size from the host Activity and gives the tip view a fixed minimum width. It places
 * the tip just above the icon, right-aligned with it in left-to-right layouts and left-aligned in
 * right-to-left ones. Tapping the tip closes the guide and forwards the tap to the icon, and stat
 * is called once on show and once on that tap.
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
 * 打开游戏面板引导页，根据入口图标的位置与大小定位提示
 */
class GuideRoomOpenGameService : GuideMaskHollowBase() {
    //#/base/GuideBase
    override fun getGuideId(): Int = 914235655
    override fun getLayoutId(): Int = R.layout.dialog_guide_room_open_gift

    override fun onGuideShow(v: GuideBaseV2?) {
        // If the context isn't an Activity or has no image_game view, the guide is left
        // unpositioned and no stat is recorded.
        var input = (context as? Activity)?.findViewById<View>(R.id.image_game) ?: return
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
            //提示文案与按钮文案
            okView.setText(
                okView.resources.getString(R.string.game_guide_tip),
                okView.resources.getString(R.string.ok)
            )
            val maxWidth = Utils.dp2Px(okView.context, 330)
            //修改最小宽度
            okView.minWidth = maxWidth
            val params = okView.layoutParams
            val curLayoutParams = params as? FrameLayout.LayoutParams
            curLayoutParams?.let {
                // Example at density 3: maxWidth is 990px, so an icon at x=900 with w=120 gives
                // leftMargin 900-990+120=30. The tip's right edge then lines up with the icon's
                // right edge, as long as the text doesn't push the tip past its minimum width.
                if (SystemUtils.isRtlLayout()) {
                    curLayoutParams.leftMargin = x
                } else {
                    //靠右对齐 = x坐标 - 计算后的宽度 + 图片大小
                    curLayoutParams.leftMargin = x - maxWidth + w
                }
                //y轴位置
                curLayoutParams.topMargin = y - okView.height - Utils.dp2Px(okView.context, 4)
                curLayoutParams.gravity = Gravity.TOP or Gravity.LEFT
                okView.layoutParams = curLayoutParams
            }

            // The guide is closed before the tap is forwarded, so the icon's own click handling
            // runs as if the user had tapped it.
            okView.setOnClickListener {
                dismiss()
                input.performClick()
                stat(110)
            }
        }
        stat(109)
    }
    //#/base/GuideBase


    companion object {
        private const val TAG = "OpenGameService"
    }
}
