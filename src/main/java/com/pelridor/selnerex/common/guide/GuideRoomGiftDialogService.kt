/*
 * Walks the user through three targets inside a GiftDialog passed through setData: a gift item,
 * the recipient-picker strip and the send button. onGuideShow resets step to 0 and draws the first
 * target. Each tap on the root view then advances step, and onStep moves the mask hollow and the
 * tip bubble to the next target. The fourth tap dismisses the guide. Every step reads mData as a
 * GiftDialog, so with any other data, taps only increment step and nothing is drawn.
 */
package com.pelridor.selnerex.common.guide

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import com.selnerex.ui.widget.MaskHollowView
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.gift.GiftDialog
import com.pelridor.selnerex.common.room.gift.box.GiftBoxRecyclerView
import com.pelridor.selnerex.common.room.gift.box.GiftPanelView
import com.pelridor.selnerex.common.room.gift.box.GiftSelectUserView
import com.pelridor.selnerex.common.ui.widget.GuideTextView
import com.pelridor.xchat_core.utils.SystemUtils
import com.ellevik.ybcomponent.Utils
import com.ellevik.ybutils.utils.log.LogUtil

class GuideRoomGiftDialogService : GuideMaskHollowBase() {
    /**
     * Index of the current target: 0 to 2 draw a step, 3 dismisses, and any higher value matches
     * no branch in onStep.
     */
    private var step = 0
    override fun getLayoutId() = R.layout.dialog_guide_room_giftdialog

    override fun getGuideId() = 914235642

    override fun setData(obj: Any?) {
        super.setData(obj)
        // A wrong type is only logged. super still stores the data, and onStep's guard then skips
        // all drawing.
        if (obj !is GiftDialog) {
            if (LogUtil.isDebug()) {
                LogUtil.e(TAG, "invalid data: $obj")
            }
        }
    }

    override fun onInit(context: Context?) {
        super.onInit(context)
        // Step is incremented before onStep, so the first tap shows step 1. Step 0 is drawn only
        // by onGuideShow.
        findViewById<View>(R.id.root)?.setOnClickListener {
            step++
            onStep()
        }
    }

    private fun onStep() {
        // This guard is what keeps the unchecked casts in step0, step1 and step2 from failing.
        if (mData !is GiftDialog) return
        when (step) {
            0 -> step0()
            1 -> step1()
            2 -> step2()
            3 -> dismiss()
        }
    }

    override fun onGuideShow(v: GuideBaseV2?) {
        step = 0
        onStep()
    }

    private fun step0() {
        val data = mData as GiftDialog
        val giftPanel = data.findViewById<GiftPanelView?>(R.id.gift_panel)
        // Without a current category item or its recycler view, the step returns and the previous
        // mask and tip stay as they were.
        val item = giftPanel?.currentGiftVP2PanelCategoryItem() ?: return
        val recyclerView = item.fragment?.view?.findViewById<GiftBoxRecyclerView?>(
                R.id.gift_box_recyclerview
        ) ?: return
        // Fall back to the last item when the first one is not laid out
        var i = 0
        // i records which position was used, because the RTL branch below treats only position 0
        // specially.
        val view = recyclerView.layoutManager.findViewByPosition(i) ?: run {
            // checkNotNull throws IllegalStateException if the recycler view has no adapter.
            i = checkNotNull(recyclerView.adapter).itemCount - 1
            recyclerView.layoutManager.findViewByPosition(i)
        } ?: return
        //item
        val info = AnchorInfo(view)
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "step0#item: ${info.left}, ${info.top}, ${info.width}, ${view.height}, pos: $i")
        }

        //mask
        findViewById<MaskHollowView>(R.id.masked)?.let {
            // Rounded hollow with a 12dp radius over the chosen gift item.
            it.setHollow(
                    anchorLeft = info.left.toFloat(),
                    anchorTop = info.top.toFloat(),
                    anchorWidth = info.width.toFloat(),
                    anchorHeight = info.height.toFloat(),
                    radius = Utils.dp2Px(it.context, 12).toFloat(),
                    gravity = Gravity.START or Gravity.TOP
            )
        }

        //tv
        findViewById<GuideTextView>(R.id.ok)?.run {
            setBackgroundResource(R.drawable.bg_left_up)
            setText(
                    resources.getString(R.string.send_gift_tip_1),
                    resources.getString(R.string.next)
            )
            (layoutParams as? FrameLayout.LayoutParams)?.run {
                // In RTL, only when the first item was found, the bubble switches to the right-up
                // background and an 8dp start margin. Otherwise it starts at the item's left edge.
                if (SystemUtils.isRtlLayout() && i == 0) {
                    setBackgroundResource(R.drawable.bg_right_up)
                    marginStart = Utils.dp2Px(context, 8)
                } else {
                    leftMargin = info.left
                }
                // Places the bubble 8dp below the item.
                topMargin = info.top + info.height + Utils.dp2Px(context, 8)
                gravity = Gravity.START or Gravity.TOP
                layoutParams = this
            }
        }
    }

    private fun step1() {
        val data = mData as GiftDialog
        //item
        val view = data.findViewById<GiftSelectUserView?>(R.id.gift_select_user_view) ?: return
        val info = AnchorInfo(view)
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "step1#item: ${info.left}, ${info.top}, ${info.width}, ${view.height}")
        }

        //mask
        findViewById<MaskHollowView>(R.id.masked)?.let {
            // The hollow starts at x 0 with square corners and uses the picker's width, height and
            // top.
            it.setHollow(
                    anchorWidth = info.width.toFloat(),
                    anchorHeight = info.height.toFloat(),
                    anchorTop = info.top.toFloat(),
                    anchorLeft = 0f,
                    radius = 0f,
                    gravity = Gravity.START or Gravity.TOP
            )
        }

        //tv
        findViewById<GuideTextView>(R.id.ok)?.run {
            setBackgroundResource(R.drawable.bg_left_up)
            setText(
                    resources.getString(R.string.send_gift_tip_2),
                    resources.getString(R.string.next)
            )
            (layoutParams as? FrameLayout.LayoutParams)?.run {
                // Only topMargin changes here, so the horizontal margins set in step0 carry over
                // to this step.
                topMargin = info.top + info.height + Utils.dp2Px(context, 8)
                gravity = Gravity.START or Gravity.TOP
                layoutParams = this
            }
        }
    }

    private fun step2() {
        val data = mData as GiftDialog
        //item
        val view = data.findViewById<View?>(R.id.btn_send) ?: return
        val info = AnchorInfo(view)
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "step2#item: ${info.left}, ${info.top}, ${info.width}, ${view.height}")
        }

        //mask
        findViewById<MaskHollowView>(R.id.masked)?.let {
            // In LTR the hollow begins one view-width left of the button and is twice as wide. For
            // example, a button at left 900 and 120 wide gives a hollow from 780 to 1020. In RTL
            // it begins at the button, so it spans 900 to 1140.
            it.setHollow(
                    anchorLeft = if (SystemUtils.isRtlLayout()) {
                        info.left.toFloat()
                    } else {
                        info.left.toFloat() - view.width
                    },
                    anchorTop = info.top.toFloat(),
                    anchorWidth = info.width.toFloat() * 2,
                    anchorHeight = info.height.toFloat(),
                    radius = Utils.dp2Px(it.context, 15).toFloat(),
                    gravity = Gravity.START or Gravity.TOP
            )
        }

        //tv
        findViewById<GuideTextView>(R.id.ok)?.run {
            setBackgroundResource(R.drawable.bg_right_down)
            setText(
                    resources.getString(R.string.send_gift_tip_3),
                    resources.getString(R.string.ok)
            )
            // minWidth is set before the margin math below, which uses the larger of minWidth and
            // the current width.
            minWidth = Utils.dp2Px(context, 180)
            (layoutParams as? FrameLayout.LayoutParams)?.run {
                // LEFT with no vertical flag, so leftMargin counts from the physical left edge.
                gravity = Gravity.LEFT
                leftMargin = if (SystemUtils.isRtlLayout()) {
                    info.left
                } else {
                    // Lines up the bubble's right edge with the button's right edge. For example,
                    // left 900, width 120 and a bubble 500 wide give a leftMargin of 520.
                    info.left - minWidth.coerceAtLeast(getWidth()) + info.width
                }
                // Places the bubble above the button with an 8dp gap. For example, top 1600,
                // bubble height 150 and 8dp of 24px give a topMargin of 1426.
                topMargin = info.top - Utils.dp2Px(context, 8) - getHeight()
                layoutParams = this
            }
        }
    }

    companion object {
        private const val TAG = "GuideRoomGiftDialog"
    }
}
