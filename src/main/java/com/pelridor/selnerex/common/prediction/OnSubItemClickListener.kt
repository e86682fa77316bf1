/*
 * Optional per-entry actions on a prediction: settle, upgrade, or put, which also carries the
 * entry's position.
 */
package com.pelridor.selnerex.common.prediction

import com.pelridor.xchat_core.prediction.PredictionAndUser

interface OnSubItemClickListener {

    fun onSettle(item: PredictionAndUser) {}

    fun onUpgrade(item: PredictionAndUser) {}

    fun onPut(item: PredictionAndUser, position: Int) {}
}
