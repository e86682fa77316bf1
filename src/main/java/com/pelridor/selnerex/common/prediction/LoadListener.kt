/*
 * Prediction ranking load callbacks. Each has an empty default, so implementers override only what
 * they need.
 */
package com.pelridor.selnerex.common.prediction

import com.pelridor.xchat_core.prediction.PredictionRankBean

interface LoadListener {
    fun onSuccess(bean: PredictionRankBean?) {}

    fun onFail(code: Int, message: String?) {}

    fun onComplete() {}
}
