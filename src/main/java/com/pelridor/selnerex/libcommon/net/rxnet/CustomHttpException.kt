/*
 * Unchecked, serializable exception that carries an optional numeric code alongside the message
 * and cause.
 */
package com.pelridor.selnerex.libcommon.net.rxnet

import java.io.Serializable

import kotlin.jvm.JvmOverloads

open class CustomHttpException @JvmOverloads constructor(
    message: String?,
    val code: Int?,
    cause: Throwable?
) : RuntimeException(message, cause), Serializable
