/*
 * Binds looping ranking cards, each showing up to three top avatars plus a title and a background
 * chosen by the bean's type. All cards share one view type and one layout. The avatar slots and
 * backgrounds are found by names built at runtime, so the layout ids and drawables must follow
 * those naming patterns.
 */
package com.pelridor.selnerex.common.ui.home.adpater

import android.view.ViewGroup
import android.widget.TextView
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.ui.widget.LoopRecyclerViewAdapter
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.xchat_core.home.bean.PopularRankListBean
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder
import com.ellevik.ybutils.utils.ResUtil
import com.ellevik.ybutils.utils.log.LogUtil
import com.pelridor.selnerex.common.viewext.hide
import com.pelridor.selnerex.common.viewext.show

/**
 * - 热门排行榜
 */
class PopularRankListAdapter : LoopRecyclerViewAdapter<PopularRankListBean, BaseViewHolder>() {

    /**
     * Indexed directly by PopularRankListBean.type, so the valid types are 0 to 7, in this order.
     */
    private val mRankTitles = intArrayOf(
        R.string.rank_popularity,
        R.string.rank_room_love,
        R.string.rank_room_luck,
        R.string.rank_room_hall_of_fame,
        R.string.rank_wealthy_list,
        R.string.rank_room_room,
        R.string.rank_gift_sent,
        R.string.rank_gift_received
    )

    override fun getLoopItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindLoopViewHolder(holder: BaseViewHolder, position: Int) {
        val data = getItemData(position) ?: return
        LogUtil.d("TAG", "onBindLoopViewHolder -> pos:$position, bean:$data")
        var type = data.type
        // Slot names are 1-based: with two vos, pos 2 looks up fl_popular_rank_3 and avatar_3,
        // gets a null bean and is hidden.
        repeat(3) { pos ->
            val bean = if (pos < data.vos.size) data.vos[pos] else null
            val flId = ResUtil.getViewId(holder.context, "fl_popular_rank_${pos + 1}")
            holder.findViewById<ViewGroup>(flId).apply {
                ImageLoadUtils.loadAvatar(
                    holder.context,
                    bean?.avatar,
                    holder.findViewById(ResUtil.getViewId(holder.context, "avatar_${pos + 1}"))
                )
                // Hide the slot when there is no ranked user for it
                if (bean == null) hide() else show()
            }
        }

        // An out-of-range type, or a null result from getResources, throws here; it is caught, so
        // the title keeps its old text while binding continues.
        try {
            holder.findViewById<TextView>(R.id.tv_popular_rank_title)?.apply {
                LogUtil.d("type==$type")
                text = getResources(holder)!!.getString(mRankTitles[type])
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Type 2 picks ic_popular_rank_bg_3; a lookup result of 0 falls back to
        // ic_popular_rank_bg_1.
        holder.itemView.setBackgroundResource(
            ResUtil.getDrawableId(holder.context, "ic_popular_rank_bg_${type + 1}")
                .takeIf { it != 0 }
                ?: R.drawable.ic_popular_rank_bg_1
        )
    }

    override fun onLoopHolderChange(holder: BaseViewHolder, oldPos: Int, newPos: Int) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent, R.layout.adapter_popular_rank)
    }

}
