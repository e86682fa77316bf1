/*
 * Serializable outcome: success flag, mutable payload, and nullable error code and message with
 * defaults.
 */
package com.pelridor.selnerex.libcommon.net.rxnet

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class CoroutineHttpResult<T>(
    val successFul: Boolean,
    var data: T? = null,
    val errCode: Int? = 0,
    val errMsg: String? = ""
) : Serializable
