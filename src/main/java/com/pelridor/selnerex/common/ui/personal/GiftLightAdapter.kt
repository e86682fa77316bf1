/*
 * Binds each lit-gift entry to one cell of the gift-wall grid. convert fills in the count, the
 * gift picture and a localized name. It then switches the picture filter, the cell background and
 * the count's visibility on whether the count is above zero. When the entry has lit users, the
 * user frame replaces the state text, setViewShowOrGone shows one rank frame per user and the
 * first three avatars are loaded; otherwise only the state text is shown.
 */
package com.pelridor.selnerex.common.ui.personal

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.xchat_core.user.bean.PersonalCenterInfo
import com.pelridor.xchat_core.utils.SystemUtils

class GiftLightAdapter(data: MutableList<PersonalCenterInfo.LightGiftDTO>) :
    BaseQuickAdapter<PersonalCenterInfo.LightGiftDTO, BaseViewHolder>(
        R.layout.recycler_home_gift_wall_item,
        data
    ) {

    /**
     * Shows one rank frame per lit user, up to three. A count of 0 or less changes none of
     * the frames.
     */
    private fun setViewShowOrGone(helper: BaseViewHolder, lightSize: Int) {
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

            in 3..Int.MAX_VALUE -> {
                helper.setGone(R.id.fl_popular_rank_1, true)
                helper.setGone(R.id.fl_popular_rank_2, true)
                helper.setGone(R.id.fl_popular_rank_3, true)
            }

            else -> {}
        }
    }

    override fun convert(helper: BaseViewHolder, allGiftDTO: PersonalCenterInfo.LightGiftDTO) {
        // For a count of 5 the label reads "x5  "; setVisible hides it at 0 as INVISIBLE, so it
        // keeps its space in the cell.
        helper.setText(R.id.tv_gift_num, "x" + allGiftDTO.num + "  ")
        helper.setVisible(R.id.tv_gift_num, allGiftDTO.num > 0)
        ImageLoadUtils.loadImage(
            mContext,
            allGiftDTO.pic,
            helper.getView<View>(R.id.iv_gift_logo) as ImageView
        )

        // Both branches set the filter because a recycled cell may still carry the grey filter
        // from an earlier gift; saturation 0 draws the picture in grey for a count of 0.
        if (allGiftDTO.num > 0) (helper.getView<View>(R.id.iv_gift_logo) as ImageView).colorFilter = null else {
            val matrix = ColorMatrix()
            matrix.setSaturation(0F)
            (helper.getView<View>(R.id.iv_gift_logo) as ImageView).colorFilter =
                ColorMatrixColorFilter(matrix) //设置灰度
        }
        // In a right-to-left layout the arName field is shown, otherwise name.
        helper.setText(
            R.id.tv_gift_name,
            if (SystemUtils.isRtlLayout()) allGiftDTO.arName else allGiftDTO.name
        )

        // The background is also set in both branches, so a reused cell never keeps the previous
        // gift's look.
        if (allGiftDTO.num > 0) helper.setBackgroundRes(
            R.id.layout_gift,
            R.drawable.bg_gift_wall_press
        ) else helper.setBackgroundRes(R.id.layout_gift, R.drawable.bg_gift_wall_normal)

        // A null or empty lightList takes the else branch, which hides the user frame and shows
        // the state text.
        if (allGiftDTO.lightList != null && allGiftDTO.lightList!!.size > 0) {
            helper.setGone(R.id.frame_user, true)
            helper.setGone(R.id.tv_state, false)
            setViewShowOrGone(helper, allGiftDTO.lightList!!.size)
            val lightSize = allGiftDTO.lightList!!.size

            // Every entry is visited, but only indices 0 to 2 have an avatar view; with five
            // users, indices 3 and 4 match no branch and load nothing.
            for (i in 0 until lightSize) {
                when (i) {
                    0 -> ImageLoadUtils.loadImageView(
                        mContext,
                        allGiftDTO.lightList!![i].avatar,
                        helper.getView<ImageView>(R.id.avatar_1)
                    )

                    1 -> ImageLoadUtils.loadImageView(
                        mContext,
                        allGiftDTO.lightList!![i].avatar,
                        helper.getView<ImageView>(R.id.avatar_2)

                    )

                    2 -> ImageLoadUtils.loadImageView(
                        mContext,
                        allGiftDTO.lightList!![i].avatar,
                        helper.getView<ImageView>(R.id.avatar_3)
                    )
                }
            }
        } else {
            helper.setGone(R.id.frame_user, false)
            helper.setGone(R.id.tv_state, true)
        }
    }
}
