/*
 * Binds each PredictionAndUser into a prediction_my_list_item row through VH.bind. Taps on that
 * row's report view are handed, with the item, to the consumer set through setReportClick.
 */
package com.pelridor.selnerex.common.prediction

import androidx.core.util.Consumer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelridor.selnerex.common.R
import com.pelridor.xchat_core.prediction.PredictionAndUser

class PredictionMinAdapter(list: List<PredictionAndUser>) :
        BaseQuickAdapter<PredictionAndUser, VH>(R.layout.prediction_my_list_item, list) {

    /**
     * Stays null until setReportClick runs, so report taps before then do nothing.
     */
    private var reportClick: Consumer<PredictionAndUser>? = null
    fun setReportClick(reportClick: Consumer<PredictionAndUser>) {
        this.reportClick = reportClick
    }

    override fun convert(helper: VH, item: PredictionAndUser?) {
        if (item == null) {
            return
        }
        helper.bind(item)
        helper.vReport.setOnClickListener { reportClick?.accept(item) }
    }
}
