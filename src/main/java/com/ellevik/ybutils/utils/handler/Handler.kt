/*
 * Wraps the messaging and posting operations of android.os.Handler in an interface that also
 * carries the AsyncHandler overloads. The parameter lists follow the platform class: what codes,
 * arg1 and arg2 ints, an obj payload, tokens, delays relative to now and absolute uptimeMillis
 * times. Callers reach the platform object through osHandler and its Looper through looper.
 */
package com.ellevik.ybutils.utils.handler

import android.os.Build
import android.os.Looper
import android.os.Message
import android.util.Printer
import androidx.annotation.RequiresApi

interface Handler : AsyncHandler {
    val looper: Looper
    val osHandler: android.os.Handler
    val handler: Handler

    fun hasMessages(
        what: Int
    ): Boolean
    fun hasMessages(
        what: Int,
        obj: Any?
    ): Boolean

    /**
     * Declared for API 29 and above, so callers on older devices must check Build.VERSION.SDK_INT
     * before calling.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    fun hasCallbacks(
        r: Runnable
    ): Boolean

    fun dump(
        printer: Printer,
        prefix: String
    )
    /**
     * On the platform Handler, obtainMessage returns a pooled Message, and sending it passes
     * ownership to the queue, so the Message should not be reused after sendMessage.
     */
    fun obtainMessage(): Message
    fun obtainMessage(
        what: Int
    ): Message
    fun obtainMessage(
        what: Int,
        arg1: Int,
        arg2: Int
    ): Message
    fun obtainMessage(
        what: Int,
        arg1: Int,
        arg2: Int,
        obj: Any?
    ): Message
    fun obtainMessage(
        what: Int,
        obj: Any?
    ): Message

    fun postCheck(
        r: Runnable
    ): Boolean
    fun postCheck(
        looper: Looper?,
        r: Runnable
    ): Boolean

    fun post(
        r: Runnable
    ): Boolean
    fun post(
        r: Runnable,
        delayMillis: Long
    ): Boolean

    /**
     * Requires API 28; a token lets one removeCallbacks(r, token) or
     * removeCallbacksAndMessages(token) call remove a whole group of posts.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    fun post(
        r: Runnable,
        token: Any?,
        delayMillis: Long
    ): Boolean

    @RequiresApi(api = Build.VERSION_CODES.P)
    fun createAsyncForOs(
        looper: Looper
    ): android.os.Handler
    @RequiresApi(api = Build.VERSION_CODES.P)
    fun createAsyncForOs(
        looper: Looper,
        callback: android.os.Handler.Callback
    ): android.os.Handler
    fun postAtFrontOfQueue(
        r: Runnable
    ): Boolean
    /**
     * On the platform Handler, uptimeMillis is an absolute time on the SystemClock.uptimeMillis
     * clock, which stops during deep sleep, unlike the relative delayMillis overloads.
     */
    fun postAtTime(
        r: Runnable,
        uptimeMillis: Long
    ): Boolean
    fun postAtTime(
        r: Runnable,
        token: Any?,
        uptimeMillis: Long
    ): Boolean
    fun postDelayed(
        r: Runnable,
        delayMillis: Long
    ): Boolean
    @RequiresApi(api = Build.VERSION_CODES.P)
    fun postDelayed(
        r: Runnable,
        token: Any?,
        delayMillis: Long
    ): Boolean
    fun removeCallbacks(
        r: Runnable
    )
    fun removeCallbacks(
        r: Runnable,
        token: Any?
    )
    fun removeMessages(
        what: Int
    )
    fun removeMessages(
        what: Int,
        obj: Any?
    )
    /**
     * On the platform Handler, a null token removes every pending callback and message.
     */
    fun removeCallbacksAndMessages(
        token: Any?
    )
    fun sendEmptyMessage(
        what: Int
    ): Boolean
    fun sendEmptyMessageAtTime(
        what: Int,
        uptimeMillis: Long
    ): Boolean
    fun sendEmptyMessageDelayed(
        what: Int,
        delayMillis: Long
    ): Boolean
    fun sendMessage(
        msg: Message
    ): Boolean
    fun sendMessageAtFrontOfQueue(
        msg: Message
    ): Boolean
    fun sendMessageAtTime(
        msg: Message,
        uptimeMillis: Long
    ): Boolean
    fun sendMessageDelayed(
        msg: Message,
        delayMillis: Long
    ): Boolean
}
