/*
 * Sink for log lines, taking a priority, an optional tag and a message.
 */
package com.pelridor.selnerex.libcommon.net.rxnet.logging

interface Logger {

    fun log(priority: Int, tag: String?, message: String?)
}
