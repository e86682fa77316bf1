/*
 * Builds handlers for this package's Handler type, each one a new HandlerX, from static entry
 * points that pick a Looper and a callback. Callers pass a Looper, a View, or nothing. A View
 * resolves to its context's main Looper, the MyLooper variants use the calling thread's Looper,
 * and the no-argument forms use the main Looper. Every entry point goes through one lazily built
 * private instance, whose private methods only call the matching HandlerX constructor.
 */
package com.ellevik.ybutils.utils.handler

import android.os.Looper
import android.view.View
import kotlin.jvm.JvmStatic

@Suppress("unused", "MemberVisibilityCanBePrivate")
class HandlerManage private constructor() {
    companion object {
        /**
         * 单例对象
         */
        private val instance by lazy { HandlerManage() }

        /**
         * A View whose context is null falls back to the process main Looper instead of failing.
         */
        private fun getLooper(v: View) = v.context?.mainLooper?:Looper.getMainLooper()

        @JvmStatic
        fun create(looper: Looper, call: Callback) = instance.newHandler(looper, call)

        /**
         * 使用当前Looper创建, 如果为空则使用主线程 [Looper.getMainLooper]
         */
        @JvmStatic
        fun createForMyLooper(call: Callback) = Looper.myLooper().run {
            // Threads without a prepared Looper, such as plain worker threads, get a main-thread
            // handler instead, so its messages run on the UI thread.
            if (this == null) create(Looper.getMainLooper(), call) else create(this, call)
        }

//////// -- create for Os -- ////////

        @JvmStatic
        fun createForOs(looper: Looper, call: android.os.Handler.Callback) = instance.newHandlerForOs(looper, call)

        /**
         * 使用当前Looper创建, 如果为空则使用主线程 [Looper.getMainLooper]
         */
        @JvmStatic
        fun createForOsMyLooper(call: android.os.Handler.Callback) = Looper.myLooper().run {
            if (this == null) createForOs(Looper.getMainLooper(), call) else createForOs(this, call)
        }

        @JvmStatic
        fun createForOs(call: android.os.Handler.Callback) = instance.newHandlerForOs(call)

        @JvmStatic
        fun createForOs(looper: Looper, call: Callback) = instance.newHandlerForOs(looper, call)

    //////// -- create with view -- ////////

        @JvmStatic
        fun create(v: View, call: Callback) = create(getLooper(v), call)

        @JvmStatic
        fun create(looper: Looper) = instance.newHandler(looper)

        @JvmStatic
        fun create(v: View) = create(getLooper(v))

    //////// -- create with main-looper -- ////////

        @JvmStatic
        fun create(call: Callback) = instance.newHandler(call)

        @JvmStatic
        fun create() = instance.newHandler(Looper.getMainLooper())

        @JvmStatic
        fun createForOs(call: Callback) = instance.newHandlerForOs(call)

        @JvmStatic
        fun createForOs() = instance.newHandlerForOs(Looper.getMainLooper())
    }

    /**
     * 新建Handler(本类重写) [newHandler]
     */
    private fun newHandler(looper: Looper, call: Callback): Handler = HandlerX(looper, call)

    /**
     * 新建Handler(本类重写) [newHandlerForOs]
     */
    private fun newHandler(looper: Looper): Handler = HandlerX(looper)

    /**
     * 新建Handler(本类重写) [newHandlerForOs]
     */
    private fun newHandler(call: Callback): Handler = HandlerX(call)

    /**
     * 新建Handler(与系统方法重名, 请先使用os.Handler名称再使用创建方法) [newHandler]
     */
    private fun newHandlerForOs(looper: Looper, call: android.os.Handler.Callback): Handler = HandlerX(looper, call)
    private fun newHandlerForOs(looper: Looper): Handler = HandlerX(looper)
    private fun newHandlerForOs(call: android.os.Handler.Callback): Handler = HandlerX(call)
}
