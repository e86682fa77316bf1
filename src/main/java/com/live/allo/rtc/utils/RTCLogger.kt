/*
 * Sends debug, error, warning and info messages to Android's log under one shared tag, and drops
 * every message while debuggable is false.
 */
package com.live.allo.rtc.utils

import android.util.Log

object RTCLogger {

    private const val TAG = "RTC"
    var debuggable = true

    fun d(message: String) {
        if (!debuggable) return
        Log.d(TAG, message)
    }

    fun e(message: String) {
        if (!debuggable) return
        Log.e(TAG, message)
    }

    fun w(message: String) {
        if (!debuggable) return
        Log.w(TAG, message)
    }

    fun i(message: String) {
        if (!debuggable) return
        Log.i(TAG, message)
    }

}
