/*
 * Binds one prediction ranking entry to a recycled list row holder. setData pushes the entry's
 * avatar, headwear, rank, gold total and nick into views inherited from
 * DaikyWeekAdapter.DaikyWeekHolder, in that order. The rank decides the row's styling. Every rank
 * branch sets the background and both text colours, so a recycled row never keeps an earlier
 * entry's look.
 */
package com.pelridor.selnerex.common.prediction

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.selnerex.base_core.util.ActivityUtil
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.avroom.widget.HeadWearView
import com.pelridor.selnerex.common.ui.home.adpater.DaikyWeekAdapter
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.xchat_core.prediction.PredictionRankVo
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.log.LogUtil
import java.util.Locale

/**
 *  预测
 * */
open class PredictionRankVH : DaikyWeekAdapter.DaikyWeekHolder {

    constructor(view: View) : super(view)

    constructor(parent: ViewGroup, itemRes: Int) : super(parent, itemRes)

    /**
     * Skips loading when the view's context is no longer alive, so a late bind after the screen
     * has closed does nothing.
     */
    private fun displayAvatar(view: ImageView, url: String) {
        val context = view.context
        if (!ActivityUtil.isContextAlive(context))
            return
        ImageLoadUtils.loadImage(context, url, view)
    }

    private fun setGold(vo: PredictionRankVo) {
        // A null totalNum falls back to "0". The value is parsed to a long, then widened to a
        // double for formatting with Locale.US and the other arguments as given.
        tvGoldCount.text = ObjUtils.toNumberSize(
            null,
            Locale.US,
            ObjUtils.parseLong(vo.totalNum ?: "0").toDouble(),
            2,
            true
        )
    }

    private fun updateHeadWear(
        vo: PredictionRankVo?,
        view: HeadWearView
    ) {
        val headUrl = vo?.headwearUrl
        val headSvgaUrl = vo?.headwearSvgaUrl
        // The view is hidden only when both the static and the SVGA headwear URL are null or
        // empty; either one alone shows it. INVISIBLE keeps the avatar's layout space, and
        // stop(true) halts any animation left over from an earlier binding.
        if (TextUtils.isEmpty(headUrl) && TextUtils.isEmpty(headSvgaUrl)) {
            view.visibility = View.INVISIBLE
            view.stop(true)
        } else {
            view.visibility = View.VISIBLE
            view.setHeadWearUrl(headUrl, headSvgaUrl)
            view.playAuto()
        }
    }

    fun setData(item: PredictionRankVo) = item.run {
        if (LogUtil.isDebug())
            LogUtil.d("PredictionRankVH: $avatar, $rank, $totalNum")
        //头像
        displayAvatar(imageView, avatar)
        //头像边框
        updateHeadWear(this, hwvHeadWear)
        //排名
        setRank(this)
        //金币
        setGold(this)
        //名称
        tvName.text = nick
    }

    /**
     * 设置排名
     * */
    open fun setRank(vo: PredictionRankVo?) {
        //当前排名
        val rank = vo?.rank ?: (layoutPosition + 1).toString()
        //排名背景
        val resources = tvSerialNumber.resources
        // When the entry has no rank, the rank falls back to layoutPosition + 1 as a string; for
        // example, position 0 with a null rank gives "1" and the first-place style. Matching is by
        // exact string, so only "1", "2" and "3" get a special background.
        when (rank) {
            "1" -> {
                itemView.setBackgroundResource(R.drawable.bg_prediction_rank_1)
                tvSerialNumber.setTextColor(resources.getColor(R.color.colorGold))
                tvName.setTextColor(resources.getColor(R.color.colorGold))
            }

            "2" -> {
                itemView.setBackgroundResource(R.drawable.bg_prediction_rank_2)
                tvSerialNumber.setTextColor(resources.getColor(R.color.prediction_purple))
                tvName.setTextColor(resources.getColor(R.color.prediction_purple))
            }

            "3" -> {
                itemView.setBackgroundResource(R.drawable.bg_prediction_rank_3)
                tvSerialNumber.setTextColor(resources.getColor(R.color.white))
                tvName.setTextColor(resources.getColor(R.color.white))
            }

            else -> {
                // Clearing the background matters for a recycled row that was styled as a
                // top-three entry before.
                itemView.background = null
                val rgbWhite = resources.getColor(R.color.white75)
                tvSerialNumber.setTextColor(rgbWhite)
                tvName.setTextColor(rgbWhite)
            }
        }
        //设置排名
        tvSerialNumber.text = rank
    }
}
