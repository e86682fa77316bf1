/*
 * Inflates prediction_item rows and draws each one with PredictionItemVH.bind. Taps are passed to
 * OnSubItemClickListener, and each handler checks the prediction's state at tap time. Settle fires
 * only for the initiator while the prediction awaits settlement, and bets fire only while isCanPut
 * holds; the yes panel passes 0 and the no panel passes 1.
 */
package com.pelridor.selnerex.common.prediction

import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelridor.selnerex.common.R
import com.pelridor.xchat_core.prediction.PredictionAndUser

class PredictionMainAdapter(data: List<PredictionAndUser>?) :
    BaseQuickAdapter<PredictionAndUser, PredictionItemVH>(
        R.layout.prediction_item,
        data
    ) {

    private var onSubItemClickListener: OnSubItemClickListener? = null
    fun setOnSubItemClickListener(listener: OnSubItemClickListener) {
        this.onSubItemClickListener = listener
    }

    /**
     * A null item returns before binding, so the row keeps whatever it showed last.
     */
    override fun convert(helper: PredictionItemVH, item: PredictionAndUser?) {
        if (item == null) {
            return
        }
        helper.bind(item, helper.adapterPosition)
        helper.tvUpgrade.setOnClickListener {
            onSubItemClickListener?.onUpgrade(item)
        }
        helper.tvState.setOnClickListener {
            // Kotlin's infix and does not short-circuit, so both flags are always read.
            if (item.prediction.isWaitSettle and item.isInitiator) {
                onSubItemClickListener?.onSettle(item)
            }
        }
        helper.ivBgYes.setOnClickListener {
            if (item.prediction.isCanPut) {
                onSubItemClickListener?.onPut(
                    item,
                    0
                )
            }
        }
        helper.ivBgNo.setOnClickListener {
            if (item.prediction.isCanPut) {
                onSubItemClickListener?.onPut(
                    item,
                    1
                )
            }
        }
    }
}
