/*
 * Supplies the rows of the prediction ranking list: each row is a PredictionRankVH inflated from
 * the rank-list layout and filled with the item at its position. The owning fragment calls release
 * to clear every holder the base adapter still tracks.
 */
package com.pelridor.selnerex.common.prediction

import android.view.ViewGroup

import com.pelridor.selnerex.common.R
import com.pelridor.xchat_core.prediction.PredictionRankVo
import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter

class PredictionRankAdapter : BaseRecyclerViewAdapter<PredictionRankVo, PredictionRankVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PredictionRankVH =
        PredictionRankVH(parent, R.layout.adapter_prediction_rank_list)

    override fun onBindViewHolder(holder: PredictionRankVH, position: Int) {
        super.onBindViewHolder(holder, position)
        // When a position has no item data, the method returns after the base bind and the holder
        // keeps whatever it showed before.
        holder.setData(getItemData(position) ?: return)
    }

    fun release() {
        repeat(getHolderCount()) { getHolder(it)?.clear() }
    }
}
