/*
 * Download failure with a numeric code and message, thrown as an IOException.
 */
package com.pelridor.xchat_core.gift.download.internal

import java.io.IOException
import java.io.Serializable

data class DownloadException(
    val code: Int,
    val errMsg: String
) : IOException("download exception code=$code, errMsg=$errMsg"), Serializable
