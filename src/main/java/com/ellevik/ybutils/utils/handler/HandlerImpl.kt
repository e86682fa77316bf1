package com.ellevik.ybutils.utils.handler

import android.os.Looper
import android.os.Message
import androidx.core.util.Consumer
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

/**
 * An Android Handler that also forwards each dispatched message to a weakly held Callback. Its
 * pool helpers hand results back on this handler's looper unless postResult is false.
 */
class HandlerImpl : android.os.Handler {
    private var mWRCall: WeakReference<com.ellevik.ybutils.utils.handler.Callback>? = null

    constructor(looper: Looper) : super(looper)
    constructor(
        looper: Looper,
        call: android.os.Handler.Callback?
    ) : super(looper, call)
    /**
     * With no looper given, the handler binds to the main looper.
     */
    constructor(
        call: android.os.Handler.Callback?
    ) : this(Looper.getMainLooper(), call)

    constructor(
        looper: Looper,
        call: com.ellevik.ybutils.utils.handler.Callback?
    ) : super(looper, call) {
        // Only the two Callback constructors fill mWRCall; with a platform Callback, mCall stays
        // null and dispatchMessage adds nothing.
        mWRCall = WeakReference(call)
    }

    constructor(
        call: com.ellevik.ybutils.utils.handler.Callback?
    ) : this(Looper.getMainLooper(), call)

    /**
     * Null when no Callback was given or after it has been collected.
     */
    private val mCall: com.ellevik.ybutils.utils.handler.Callback? get() = mWRCall?.get()

    override fun dispatchMessage(msg: Message) {
        super.dispatchMessage(msg)
        // Runs after super.dispatchMessage, so the Callback sees every message, including
        // Runnables queued by post, even when handleMessage returned true.
        mCall?.dispatchMessage(msg)
    }

    /***
     * 异步
     * 查找一个线程执行
     *
     * @param executeCall 需执行的事件
     * @param resultCall 执行完后需返回的事
     */
    private fun <T : Any?> postExecuteAsync(
        executeCall: Callable<T>,
        resultCall: Consumer<T>
    ) : Boolean = postExecuteAsync(Consumer<Consumer<T>> {
        // If call() throws, the exception escapes on the pool thread and resultCall is never
        // invoked.
        it.accept(executeCall.call())
    }, resultCall)
    private fun <T : Any?> postExecuteAsync(
        executeCall: Consumer<Consumer<T>>,
        resultCall: Consumer<T>
    ) : Boolean = postExecuteAsync({
        executeCall.accept {
            // Each value the task reports goes straight to resultCall on the reporting thread;
            // postAsync wraps resultCall in a post when postResult is true.
            resultCall.accept(it)
        }
    })
    private fun postExecuteAsync(
        executeCall: Runnable
    ) : Boolean {
        ThreadPool.get().execute(executeCall)
        // True only means execute returned; it says nothing about whether the task finished.
        return true
    }
    /***
     * 异步
     * 查找一个线程执行
     *
     * @param executeCall 需执行的事件
     * @param resultCall 执行完后需返回的事
     * @param postResult 执行完后是否post返回执行
     */
    fun <T : Any?> postAsync(
        executeCall: Callable<T>,
        resultCall: Consumer<T>,
        postResult: Boolean
    ) = if(postResult) {
            // This lambda posts the result, so it crosses this queue once. With postResult false
            // it is delivered on the pool thread.
            postExecuteAsync(executeCall, { t ->
                post { resultCall.accept(t) }
            })
        }else{
            postExecuteAsync(executeCall, resultCall)
        }
    fun <T : Any?> postAsync(
        executeCall: Consumer<Consumer<T>>,
        resultCall: Consumer<T>,
        postResult: Boolean
    ) = if(postResult) {
        postExecuteAsync(executeCall, { t ->
            post { resultCall.accept(t) }
        })
    }else{
        postExecuteAsync(executeCall, resultCall)
    }
    /***
     * 异步
     * 查找一个线程执行
     *
     * @param executeCall 需执行的事件
     * @param resultCall 执行完后需返回的事
     * @param delayMillis 延迟时间
     */
    fun <T : Any?> postAsync(
        executeCall: Callable<T>,
        resultCall: Consumer<T>,
        delayMillis: Long
    ) : Boolean = postDelayedAsync(executeCall, resultCall, delayMillis)
    fun <T : Any?> postAsync(
        executeCall: Consumer<Consumer<T>>,
        resultCall: Consumer<T>,
        delayMillis: Long
    ) : Boolean = postDelayedAsync(executeCall, resultCall, delayMillis)
    /***
     * 异步
     * 查找一个线程执行
     *
     * @param executeCall 需执行的事件
     * @param resultCall 执行完后需返回的事
     * @param postResult 执行完后是否post返回执行
     * @param delayMillis 延迟时间
     */
    fun <T : Any?> postAsync(
        executeCall: Callable<T>,
        resultCall: Consumer<T>,
        postResult: Boolean,
        delayMillis: Long
    ) : Boolean = postDelayedAsync(executeCall, resultCall, postResult, delayMillis)
    fun <T : Any?> postAsync(
        executeCall: Consumer<Consumer<T>>,
        resultCall: Consumer<T>,
        postResult: Boolean,
        delayMillis: Long
    ) : Boolean = postDelayedAsync(executeCall, resultCall, postResult, delayMillis)
    /***
     * 异步
     * 查找一个线程执行
     *
     * @param executeCall 需执行的事件
     * @param resultCall 执行完后需返回的事
     */
    fun <T : Any?> postAsync(
        executeCall: Callable<T>,
        resultCall: Consumer<T>
    ) : Boolean = postAsync(executeCall, resultCall, true)
    /**
     * The two-argument forms pass postResult = true.
     */
    fun <T : Any?> postAsync(
        executeCall: Consumer<Consumer<T>>,
        resultCall: Consumer<T>
    ) : Boolean = postAsync(executeCall, resultCall, true)

    /**
     * Goes straight to the pool with no delay and no result delivery.
     */
    fun postAsync(
        executeCall: Runnable
    ) : Boolean = postExecuteAsync(executeCall)
    /***
     * 异步
     * 查找一个线程执行
     *
     * @param executeCall 需执行的事件
     * @param delayMillis 延迟时间
     */
    fun postAsync(
        executeCall: Runnable,
        delayMillis: Long
    ) : Boolean = postDelayedAsync(executeCall, delayMillis)

    /***
     * 异步
     * 延迟查找一个线程执行
     *
     * @param executeCall 需执行的事件
     * @param resultCall 执行完后需返回的事
     * @param postResult 执行完后是否post返回执行
     * @param delayMillis 延迟时间
     */
    fun <T : Any?> postDelayedAsync(
        executeCall: Callable<T>,
        resultCall: Consumer<T>,
        postResult: Boolean,
        delayMillis: Long
    ) : Boolean = postDelayed(
        { postAsync(executeCall, resultCall, postResult) },
        delayMillis
    )
    /**
     * The delay runs on this handler's looper, and only then is the task handed to the pool. The
     * Boolean comes from postDelayed, not from the pool submission.
     */
    fun <T : Any?> postDelayedAsync(
        executeCall: Consumer<Consumer<T>>,
        resultCall: Consumer<T>,
        postResult: Boolean,
        delayMillis: Long
    ) : Boolean = postDelayed(
        { postAsync(executeCall, resultCall, postResult) },
        delayMillis
    )
    /***
     * 异步
     * 延迟查找一个线程执行
     *
     * @param executeCall 需执行的事件
     * @param resultCall 执行完后需返回的事
     * @param delayMillis 延迟时间
     */
    fun <T : Any?> postDelayedAsync(
        executeCall: Callable<T>,
        resultCall: Consumer<T>,
        delayMillis: Long
    ) : Boolean = postDelayedAsync(executeCall, resultCall, true, delayMillis)
    /**
     * Defaults postResult to true, like the Callable overload above.
     */
    fun <T : Any?> postDelayedAsync(
        executeCall: Consumer<Consumer<T>>,
        resultCall: Consumer<T>,
        delayMillis: Long
    ) : Boolean = postDelayedAsync(executeCall, resultCall, true, delayMillis)

    /***
     * 异步
     * 延迟查找一个线程执行
     *
     * @param executeCall 需执行的事件
     * @param delayMillis 延迟时间
     */
    fun postDelayedAsync(
        executeCall: Runnable,
        delayMillis: Long
    ) : Boolean = postDelayed({ postExecuteAsync(executeCall) }, delayMillis)
}
