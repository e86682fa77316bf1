/*
 * Renders each game panel row as an image banner whose pages are that row's games, with a circle
 * indicator taken from the same row layout. Every bind builds a fresh banner adapter over
 * item.games, so rebinding a row resets its pages. A tap on a page goes to the single stored
 * ViewBannerListener together with the row's position, and taps are ignored when no listener is
 * set.
 */
package com.pelridor.selnerex.common.ui.home.adpater

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.selnerex.common.R
import com.pelridor.xchat_core.user.bean.GamePanelBean
import com.pelridor.xchat_framework.util.GlideRequestManagers
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

/**
 * @Description 游戏面板
 *
 */
class GamePanelAdapter(data: MutableList<GamePanelBean>) :
    BaseQuickAdapter<GamePanelBean, BaseViewHolder>(R.layout.recycler_game_panel_item, data) {
    //是否展示loading
    var loading = false

    var listener: ViewBannerListener? = null

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun addListener(listener: ViewBannerListener) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: GamePanelBean) {

        helper.let { holder ->
            val indicatorView = holder.getView<CircleIndicator>(R.id.game_indicator)
            val bannerView = holder.getView<Banner<GamePanelBean.GamesDTO, BannerImageAdapter<GamePanelBean.GamesDTO>>>(R.id.game_banner)
            bannerView.let {
                it.setIndicator(indicatorView, false)
                it.setAdapter(object :
                    BannerImageAdapter<GamePanelBean.GamesDTO>(item.games) {
                    override fun onBindView(
                        holder: BannerImageHolder,
                        data: GamePanelBean.GamesDTO,
                        position: Int,
                        size: Int
                    ) {
                        data.let {
                            // An empty icon skips loading, so a reused page view keeps whatever
                            // image it showed before; a failed load shows the default room
                            // drawable.
                            if (!TextUtils.isEmpty(data.icon)) {
                                val requestManager =
                                    GlideRequestManagers.getRequestManager(holder.itemView.context)
                                requestManager
                                    ?.load(data.icon)
                                    ?.error(R.drawable.bg_default_room)
                                    ?.into(holder.itemView as ImageView)
                            }
                        }
                    }
                }).setOnBannerListener { data, _ ->
                    listener?.let {
                        // holder.layoutPosition is the panel row's position in this list, not the
                        // index of the tapped page within the banner.
                        it.viewCall(data as GamePanelBean.GamesDTO, holder.layoutPosition)
                    }
                }
            }
        }
    }

    interface ViewBannerListener {
        fun viewCall(item: GamePanelBean.GamesDTO, position: Int)
    }

}
