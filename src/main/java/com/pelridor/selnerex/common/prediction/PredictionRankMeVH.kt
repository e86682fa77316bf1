/*
 * Styles the current user's rank row with a dark background and dimmer text, and formats the rank
 * shown in tvSerialNumber.
 */
package com.pelridor.selnerex.common.prediction

import android.text.TextUtils
import android.view.View

import com.pelridor.selnerex.common.R
import com.pelridor.xchat_core.prediction.PredictionRankVo

class PredictionRankMeVH(view: View) : PredictionRankVH(view) {
    override fun setRank(vo: PredictionRankVo?) {
        val rank =  vo?.rank
        val res = itemView.resources
        itemView.setBackgroundColor(res.getColor(R.color.prediction_black_light))
        tvSerialNumber.setTextColor(res.getColor(R.color.white75))
        tvName.setTextColor(res.getColor(R.color.white75))
        // A rank above 50 shows as "50+", so "73" becomes "50+" while "12" stays "12". Text that
        // fails to parse is caught and shown as it is, and a null or empty rank shows "-".
        if (!TextUtils.isEmpty(rank)) {
            try {
                if (rank!!.toInt() > 50) {
                    tvSerialNumber.text = "50+"
                    return
                }
            } catch (t: Throwable) { }
            tvSerialNumber.text = rank
        } else tvSerialNumber.text = "-"
    }
}
