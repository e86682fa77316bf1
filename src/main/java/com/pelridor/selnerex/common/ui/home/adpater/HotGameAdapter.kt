/*
 * Binds each HomeGame into an adapter_item_game row by passing the row's views to
 * RecommendAdapter2's shared game binders.
 */
package com.pelridor.selnerex.common.ui.home.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelridor.selnerex.common.R
import com.pelridor.xchat_core.game.HomeGame

class HotGameAdapter(list: List<HomeGame>) :
    BaseQuickAdapter<HomeGame, VH>(R.layout.adapter_item_game, list) {

    override fun convert(vh: VH, game: HomeGame?) {
        RecommendAdapter2.bindGame(
            vh.getView(R.id.iv_game_center_bg),
            vh.getView(R.id.tv_played),
            game
        )
        // Runs after bindGame with the same game, which may be null, wrapping the whole item view
        // in a GameVH for bindGameV2.
        RecommendAdapter2.bindGameV2(RecommendAdapter2.GameVH(vh.itemView), game)
    }
}
