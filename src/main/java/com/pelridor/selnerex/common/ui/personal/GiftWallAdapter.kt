/*
 * Binds each gift-wall entry to one grid cell, using the same layout as the lit-gift adapter.
 * convert fills in the count and localized name. A single branch on whether the count is above
 * zero then sets the picture's grey filter, the cell background and the name colour together. Lit
 * users, when present, drive setViewShowOrGone and the loading of up to three avatars, and the
 * user frame or state text is toggled once at the end.
 */
package com.pelridor.selnerex.common.ui.personal

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.xchat_core.user.bean.PersonalCenterInfo
import com.pelridor.xchat_core.utils.SystemUtils

class GiftWallAdapter(data: MutableList<PersonalCenterInfo.AllGiftDTO>) :
    BaseQuickAdapter<PersonalCenterInfo.AllGiftDTO, BaseViewHolder>(
        R.layout.recycler_home_gift_wall_item,
        data
    ) {

    /**
     * One rank frame per lit user, capped at three. A count of 0 leaves all frames untouched.
     */
    private fun setViewShowOrGone(helper: BaseViewHolder, lightSize: Int) {
        // Counts above 3 reach the else branch and recurse once with 3, so 5 users show all three
        // frames; a count of 0 or below matches nothing and leaves the frames as they were.
        when (lightSize) {
            1 -> {
                helper.setGone(R.id.fl_popular_rank_1, true)
                helper.setGone(R.id.fl_popular_rank_2, false)
                helper.setGone(R.id.fl_popular_rank_3, false)
            }

            2 -> {
                helper.setGone(R.id.fl_popular_rank_1, true)
                helper.setGone(R.id.fl_popular_rank_2, true)
                helper.setGone(R.id.fl_popular_rank_3, false)
            }

            3 -> {
                helper.setGone(R.id.fl_popular_rank_1, true)
                helper.setGone(R.id.fl_popular_rank_2, true)
                helper.setGone(R.id.fl_popular_rank_3, true)
            }

            else -> if (lightSize > 3) setViewShowOrGone(helper, 3)
        }
    }

    override fun convert(helper: BaseViewHolder, allGiftDTO: PersonalCenterInfo.AllGiftDTO) {
        // For a count of 12 the label reads "x12  ".
        helper.setText(R.id.tv_gift_num, "x" + allGiftDTO.num + "  ")
        helper.setText(
            R.id.tv_gift_name,
            if (SystemUtils.isRtlLayout()) allGiftDTO.arName else allGiftDTO.name
        )
        helper.setVisible(R.id.tv_gift_num,  allGiftDTO.num > 0)
        val ivGiftLogo = helper.getView<View>(R.id.iv_gift_logo) as ImageView
        ImageLoadUtils.loadImage(
            mContext,
            allGiftDTO.pic,
            ivGiftLogo
        )

        // Filter, background and name colour are reset in both branches because cells are
        // recycled; a count of 0 gets saturation 0, which draws the picture in grey, plus the
        // color_999999 name colour.
        if (allGiftDTO.num > 0) {
            ivGiftLogo.colorFilter = null
            helper.setBackgroundRes(R.id.layout_gift, R.drawable.bg_gift_wall_press)
            helper.setTextColor(R.id.tv_gift_name, ContextCompat.getColor(mContext, R.color.gift_wall_check))
        }else {
            val matrix = ColorMatrix()
            matrix.setSaturation(0F)
            ivGiftLogo.colorFilter = ColorMatrixColorFilter(matrix) //设置灰度
            helper.setBackgroundRes(R.id.layout_gift, R.drawable.bg_gift_wall_normal)
            helper.setTextColor(R.id.tv_gift_name, ContextCompat.getColor(mContext, R.color.color_999999))
        }

        // True only for a non-null list with at least one user; the same flag later chooses
        // between the user frame and the state text.
        val hasFormUser = allGiftDTO.lightList != null && allGiftDTO.lightList!!.size > 0

        if (hasFormUser) {
            val lightSize = allGiftDTO.lightList!!.size
            setViewShowOrGone(helper, lightSize)
            for (i in 0 until lightSize) {
                // Indices past 2 map to 0, so the check below skips them: with four users only
                // avatar_1 to avatar_3 are loaded.
                val viewId  = when (i) {
                   0 -> R.id.avatar_1
                   1 -> R.id.avatar_2
                   2 -> R.id.avatar_3
                    else -> 0
                }
                if (viewId > 0){
                    ImageLoadUtils.loadImageView(
                        mContext,
                        allGiftDTO.lightList!![i].avatar,
                        helper.getView<ImageView>(viewId)
                    )
                }
            }
        }

            // Set after the branch so both outcomes share one place: with users the frame shows
            // and the state text is gone, and without users it is the reverse.
            helper.setGone(R.id.frame_user, hasFormUser)
            helper.setGone(R.id.tv_state, !hasFormUser)
    }
}
