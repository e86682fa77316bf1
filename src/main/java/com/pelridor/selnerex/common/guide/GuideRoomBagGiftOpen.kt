/*
 * Points a guide bubble at one item of the gift grid in the currently selected gift panel page.
 * Through mData, the caller supplies a Data holding the GiftPanelView and the item position. The
 * guide finds the page fragment's gift_box_recyclerview, takes the laid-out item at that position,
 * resets the mask hollow scale and places the bubble below the item.
 */
package com.pelridor.selnerex.common.guide

import android.view.Gravity
import android.widget.FrameLayout
import com.selnerex.ui.widget.MaskHollowView
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.gift.box.GiftBoxRecyclerView
import com.pelridor.selnerex.common.room.gift.box.GiftPanelView
import com.pelridor.selnerex.common.ui.widget.GuideTextView
import com.ellevik.ybcomponent.Utils
import com.ellevik.ybutils.utils.log.LogUtil

/**
 * 新手引导-房间内送礼
 */
class GuideRoomBagGiftOpen: GuideMaskHollowBase() {

    override fun getGuideId(): Int = 914235643

    override fun getLayoutId(): Int = R.layout.dialog_guide_room_gift_bag

    override fun onGuideShow(v: GuideBaseV2?) {
        if(mData as? Data == null && LogUtil.isDebug()) LogUtil.d(TAG, "Invalid data: $mData")
        // mData must hold a Data. The non-null cast throws for null or any other type, after the
        // debug log above has run.
        val data = mData as Data
        val giftPagerView = data.giftPanelView
        val pagerItem = giftPagerView.currentGiftVP2PanelCategoryItem()
        // A null anchorPos falls back to the first item.
        val anchorPos = data.anchorPos ?: 0
        val list = pagerItem?.fragment?.view?.findViewById<GiftBoxRecyclerView>(R.id.gift_box_recyclerview) ?: return
        val rvManager = list.layoutManager
        // findViewByPosition returns null for an item that is not currently laid out, such as one
        // scrolled off screen, and then nothing is moved.
        val anchor = rvManager.findViewByPosition(anchorPos) ?: return
        val info = AnchorInfo(anchor)

        findViewById<MaskHollowView>(R.id.masked)?.updateHollow(hollowScaleX = 1f, hollowScaleY = 1f)
        //获取引导View，根据dp 设置间距MarginLeft/MarginTop
        findViewById<GuideTextView>(R.id.ok)?.apply {
            (layoutParams as? FrameLayout.LayoutParams)?.let {
                it.leftMargin = info.left + Utils.dp2Px(context, 16)
                // Places the bubble 16dp right of the item's left edge and 8dp below its bottom,
                // which is info's top plus its height.
                it.topMargin = info.top + info.height + Utils.dp2Px(context, 8)
                it.gravity = Gravity.TOP or Gravity.LEFT
                layoutParams = it
            }
        }
    }

    data class Data(
        val giftPanelView: GiftPanelView,
        val anchorPos: Int? = 0
    )

    companion object{
        private const val TAG = "GuideRoomBagGiftOpen"
    }
}
