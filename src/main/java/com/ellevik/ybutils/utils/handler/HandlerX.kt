/*
 * Implements this package's Handler interface by forwarding nearly every call to one HandlerImpl,
 * which the constructor that runs chooses once and never replaces. Message, post, remove and
 * async-post calls pass their arguments straight through. Only a few members have their own logic:
 * the delay-aware post, postCheck, the self-returning handler property and the two
 * createAsyncForOs factories. The platform handler view is the same delegate object cast to
 * android.os.Handler.
 */
package com.ellevik.ybutils.utils.handler

import android.os.Build
import android.os.Looper
import android.os.Message
import android.util.Printer
import androidx.annotation.RequiresApi
import androidx.core.util.Consumer
import java.util.concurrent.Callable

@Suppress("unused", "MemberVisibilityCanBePrivate")
class HandlerX : Handler {
    /**
     * Set exactly once in each constructor; the Looper and callback are handed over here without
     * checks.
     */
    private val mImpl: HandlerImpl

    constructor(looper: Looper, call: Callback){
        mImpl = HandlerImpl(looper, call)
    }
    constructor(looper: Looper, call: android.os.Handler.Callback){
        mImpl = HandlerImpl(looper, call)
    }
    constructor(looper: Looper){
        mImpl = HandlerImpl(looper)
    }
    constructor(call: android.os.Handler.Callback){
        mImpl = HandlerImpl(call)
    }
    constructor(call: Callback){
        mImpl = HandlerImpl(call)
    }

    override fun dump(pw: Printer, prefix: String) = mImpl.dump(pw, prefix)
    override val handler: Handler get() = this
    override val looper: Looper get() = mImpl.looper
    /**
     * This is a cast, not a conversion: the returned platform handler is the delegate itself, so
     * posting on it or on this object reaches the same instance.
     */
    override val osHandler: android.os.Handler get() = mImpl as android.os.Handler

    /**
     * Forwards to a platform call that exists only from API 29, which is why the annotation is
     * needed; callers on older devices must guard it with a version check.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    override fun hasCallbacks(r: Runnable) = mImpl.hasCallbacks(r)
    override fun hasMessages(what: Int) = mImpl.hasMessages(what)
    override fun hasMessages(what: Int, obj: Any?) = mImpl.hasMessages(what, obj)
    override fun obtainMessage() = mImpl.obtainMessage()
    override fun obtainMessage(what: Int) = mImpl.obtainMessage(what)
    override fun obtainMessage(what: Int, obj: Any?) = mImpl.obtainMessage(what, obj)
    override fun obtainMessage(what: Int, arg1: Int, arg2: Int) = mImpl.obtainMessage(what, arg1, arg2)
    override fun obtainMessage(what: Int, arg1: Int, arg2: Int, obj: Any?) = mImpl.obtainMessage(what, arg1, arg2, obj)
    override fun post(r: Runnable) = mImpl.post(r)

    /**
     * Maps to the delegate's postDelayed with a token, so the same token can later be given to
     * removeCallbacks or removeCallbacksAndMessages to cancel it.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    override fun post(r: Runnable, token: Any?, delayMillis: Long) = mImpl.postDelayed(r, token, delayMillis)
    /**
     * A zero or negative delay takes the plain post path: delayMillis 0 or -5 calls post(r), while
     * 200 calls postDelayed(r, 200).
     */
    override fun post(r: Runnable, delayMillis: Long) =
        if (delayMillis > 0) mImpl.postDelayed(r, delayMillis) else mImpl.post(r)
    /**
     * The postAsync and postDelayedAsync overloads below add nothing here; executeCall,
     * resultCall, postResult and delayMillis reach the delegate unchanged, and the delegate
     * decides where each part runs.
     */
    override fun <T> postAsync(
        executeCall: Callable<T>,
        resultCall: Consumer<T>
    ) = mImpl.postAsync(executeCall, resultCall)
    override fun <T> postAsync(
        executeCall: Consumer<Consumer<T>>,
        resultCall: Consumer<T>
    ) = mImpl.postAsync(executeCall, resultCall)
    override fun <T> postAsync(
        executeCall: Callable<T>,
        resultCall: Consumer<T>,
        delayMillis: Long
    ) = mImpl.postAsync(executeCall, resultCall, delayMillis)
    override fun <T> postAsync(
        executeCall: Consumer<Consumer<T>>,
        resultCall: Consumer<T>,
        delayMillis: Long
    ) = mImpl.postAsync(executeCall, resultCall, delayMillis)
    override fun <T> postAsync(
        executeCall: Callable<T>,
        resultCall: Consumer<T>,
        postResult: Boolean
    ) = mImpl.postAsync(executeCall, resultCall, postResult)
    override fun <T> postAsync(
        executeCall: Consumer<Consumer<T>>,
        resultCall: Consumer<T>,
        postResult: Boolean
    ) = mImpl.postAsync(executeCall, resultCall, postResult)
    override fun <T> postAsync(
        executeCall: Callable<T>,
        resultCall: Consumer<T>,
        postResult: Boolean,
        delayMillis: Long
    ) = mImpl.postAsync(executeCall, resultCall, postResult, delayMillis)
    override fun <T> postAsync(
        executeCall: Consumer<Consumer<T>>,
        resultCall: Consumer<T>,
        postResult: Boolean,
        delayMillis: Long
    ) = mImpl.postAsync(executeCall, resultCall, postResult, delayMillis)
    override fun postAsync(executeCall: Runnable) = mImpl.postAsync(executeCall)
    override fun postAsync(executeCall: Runnable, delayMillis: Long) =
        mImpl.postAsync(executeCall, delayMillis)
    override fun postAtFrontOfQueue(r: Runnable) = mImpl.postAtFrontOfQueue(r)
    override fun postAtTime(r: Runnable, uptimeMillis: Long) = mImpl.postAtTime(r, uptimeMillis)
    override fun postAtTime(r: Runnable, token: Any?, uptimeMillis: Long) =
        mImpl.postAtTime(r, token, uptimeMillis)
    /**
     * Same as postCheck with a null looper, so it takes the direct-run shortcut when called from
     * the UI thread.
     */
    override fun postCheck(r: Runnable) = postCheck(null, r)

    /**
     * With no looper given, runs [r] directly on the main thread; in every other case posts it.
     */
    override fun postCheck(looper: Looper?, r: Runnable): Boolean {
        // A given looper, or a calling thread without a Looper, falls through to post.
        if (looper == null) {
            // The looper argument is never used as a target; its only effect is to skip this
            // block.
            Looper.myLooper()?.run {
                // On the main thread, r runs synchronously and true is returned before anything is
                // queued; on another Looper thread, r is posted to this handler's queue, not to
                // the caller's Looper.
                return if (this == Looper.getMainLooper()) { r.run(); true } else post(r)
            }
        }
        // The result is whatever post reports, so false can come from here but never from the
        // direct-run branch.
        return post(r)
    }
    override fun postDelayed(r: Runnable, delayMillis: Long) = mImpl.postDelayed(r, delayMillis)

    @RequiresApi(Build.VERSION_CODES.P)
    override fun postDelayed(r: Runnable, token: Any?, delayMillis: Long) =
        mImpl.postDelayed(r, token, delayMillis)
    override fun <T> postDelayedAsync(
        executeCall: Consumer<Consumer<T>>,
        resultCall: Consumer<T>,
        delayMillis: Long
    ) = mImpl.postDelayedAsync(executeCall, resultCall, delayMillis)
    override fun <T> postDelayedAsync(
        executeCall: Callable<T>,
        resultCall: Consumer<T>,
        delayMillis: Long
    ) = mImpl.postDelayedAsync(executeCall, resultCall, delayMillis)
    override fun <T> postDelayedAsync(
        executeCall: Callable<T>,
        resultCall: Consumer<T>,
        postResult: Boolean,
        delayMillis: Long
    ) = mImpl.postDelayedAsync(executeCall, resultCall, postResult, delayMillis)
    override fun <T> postDelayedAsync(
        executeCall: Consumer<Consumer<T>>,
        resultCall: Consumer<T>,
        postResult: Boolean,
        delayMillis: Long
    ) = mImpl.postDelayedAsync(executeCall, resultCall, postResult, delayMillis)
    override fun postDelayedAsync(
        executeCall: Runnable,
        delayMillis: Long
    ) = mImpl.postDelayedAsync(executeCall, delayMillis)
    override fun removeCallbacks(r: Runnable) = mImpl.removeCallbacks(r)
    override fun removeCallbacks(r: Runnable, token: Any?) = mImpl.removeCallbacks(r, token)
    override fun removeCallbacksAndMessages(token: Any?) = mImpl.removeCallbacksAndMessages(token)
    override fun removeMessages(what: Int) = mImpl.removeMessages(what)
    override fun removeMessages(what: Int, token: Any?) = mImpl.removeMessages(what, token)
    override fun sendEmptyMessage(what: Int) = mImpl.sendEmptyMessage(what)
    override fun sendEmptyMessageAtTime(what: Int, uptimeMillis: Long) =
        mImpl.sendEmptyMessageAtTime(what, uptimeMillis)
    override fun sendEmptyMessageDelayed(what: Int, delayMillis: Long) =
        mImpl.sendEmptyMessageDelayed(what, delayMillis)
    override fun sendMessage(msg: Message) = mImpl.sendMessage(msg)
    override fun sendMessageAtFrontOfQueue(msg: Message) = mImpl.sendMessageAtFrontOfQueue(msg)
    override fun sendMessageAtTime(msg: Message, uptimeMillis: Long) =
        mImpl.sendMessageAtTime(msg, uptimeMillis)
    override fun sendMessageDelayed(msg: Message, delayMillis: Long) =
        mImpl.sendMessageDelayed(msg, delayMillis)

    /**
     * Builds a fresh platform async handler on the given Looper, separate from mImpl and from this
     * object's Looper; its messages are not held back by synchronization barriers.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    override fun createAsyncForOs(looper: Looper): android.os.Handler {
        return android.os.Handler.createAsync(looper)
    }

    /**
     * Same as above, with a callback that receives the new handler's messages.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    override fun createAsyncForOs(
        looper: Looper, callback: android.os.Handler.Callback
    ): android.os.Handler {
        return android.os.Handler.createAsync(looper, callback)
    }
}
