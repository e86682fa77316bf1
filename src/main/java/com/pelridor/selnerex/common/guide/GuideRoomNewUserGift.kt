/*
 * Builds a room dialog for the new-user gift. onInit styles the shared layout for the room variant
 * and blocks taps on its backdrop. onGuideShow records the gift state for the current uid, then
 * shows the cached gift's single reward picture when it can be claimed. The OK view starts out as
 * a plain close button and is rewired to hand over the gift only after every check in onGuideShow
 * passes.
 */
package com.pelridor.selnerex.common.guide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.util.Consumer

import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.sign.ISignCore
import com.pelridor.xchat_core.sign.bean.NewUserGiftBean

/**
 * Room guide showing one reward picture for the new-user gift. Only OK closes it, and when the
 * reward picture is shown that tap hands the cached gift entity to mData when mData is a Consumer.
 */
class GuideRoomNewUserGift : GuideMaskHollowBase() {
    //#/base/GuideBase
    override fun onInit(context: Context?) {
        super.onInit(context)
        container = findViewById(R.id.new_user_gift_ll_layout)
        container?.setBackgroundResource(R.drawable.ic_new_user_gift_room_bg)
        findViewById<ImageView>(R.id.new_user_gift_iv_title)
            ?.setImageResource(R.drawable.ic_new_user_gift_room_title)
        findViewById<TextView>(R.id.new_user_gift_tv_tips)
            ?.setText(R.string.post_new_user_gift_room_tips)
        ivOk = findViewById(R.id.new_user_gift_iv_ok)
        ivOk?.setText(R.string.ok)
        findViewById<ImageView>(R.id.new_user_gift_iv_close)?.visibility = View.GONE
        //拦截事件
        findViewById<View>(R.id.root)?.setOnClickListener {  }
    }

    override fun onGuideShow(v: GuideBaseV2?) {
        //记录新人礼包状态
        DemoCache.saveStateByNewUserGift(
            CoreManager.getCore(IAuthCore::class.java).currentUid,
            2
        )

        //列表
        val signCore = CoreManager.getCore(
            ISignCore::class.java
        )
        // This is set before the early returns below, so OK still closes the dialog when there is
        // no cached gift, it can't be claimed, or it has no picture.
        ivOk?.setOnClickListener { dismiss() }
        val entity = signCore.newUserGiftListCache ?: return

        //是否可领取
        val canGet = entity.canGet
        // Only an explicit 0 stops here; a null canGet is treated as claimable.
        if (canGet != null && canGet == 0) {
            return
        }

        //图片链接
        val rewardPicUrl = entity.rewardPicUrl
        if (rewardPicUrl == null || rewardPicUrl.isEmpty()) return

        //清空列表，只展示一张奖励图片
        val llList: LinearLayout? = findViewById(R.id.new_user_gift_ll_list)
        llList?.removeAllViews()
        ivOk?.setOnClickListener {
            //回调领取
            (mData as? Consumer<NewUserGiftBean>)?.accept(entity)
            dismiss()
        }

        //图片
        val subV = LayoutInflater.from(context).inflate(
            R.layout.item_new_user_gift_child_2,
            container, false
        )
        val subIv = subV?.findViewById<ImageView>(R.id.new_user_gift_child_iv_img)
        subIv?.let { ImageLoadUtils.loadImage(context, rewardPicUrl, it) }
        // The item is inflated with container only for its layout params (attachToRoot false) and
        // goes into llList, which was emptied above, so the list holds just this one picture.
        llList?.addView(subV)
    }

    override fun getGuideId(): Int = 914235646
    override fun getLayoutId(): Int = R.layout.dialog_guide_room_new_user_gift
    override fun onCancelable(): Boolean = false
    override fun onAutoSaveData(): Boolean = false
    override fun onCanceledOnTouchOutside(): Boolean = false
    //#/base/GuideBase


    companion object {
        const val TAG = "GuideRoomNewUserGift"
    }

    /**
     * Filled in onInit and reused as the layout-params parent when the reward item is inflated.
     */
    private var container: ViewGroup? = null
    /**
     * Holds the OK view; onGuideShow gives it a plain dismiss listener first and may replace that
     * listener later.
     */
    private var ivOk: TextView? = null
}
