/*
 * Declares overloads for running work off the calling thread and handing back its result, some
 * after a delay; each overload returns a Boolean.
 */
package com.ellevik.ybutils.utils.handler

import androidx.core.util.Consumer
import java.util.concurrent.Callable

interface AsyncHandler {
    /**
     * Callable form: the task hands over its single value by returning it.
     */
    fun <T : Any?> postAsync(
        executeCall: Callable<T>,
        resultCall: Consumer<T>
    ): Boolean

    /**
     * Consumer<Consumer<T>> form: the task is given a sink and reports values by calling accept on
     * it, any number of times and from within its own callbacks.
     */
    fun <T : Any?> postAsync(
        executeCall: Consumer<Consumer<T>>,
        resultCall: Consumer<T>
    ): Boolean

    fun <T : Any?> postAsync(
        executeCall: Callable<T>,
        resultCall: Consumer<T>,
        postResult: Boolean
    ): Boolean

    fun <T : Any?> postAsync(
        executeCall: Consumer<Consumer<T>>,
        resultCall: Consumer<T>,
        postResult: Boolean
    ): Boolean

    fun <T : Any?> postAsync(
        executeCall: Callable<T>,
        resultCall: Consumer<T>,
        delayMillis: Long
    ): Boolean

    fun <T : Any?> postAsync(
        executeCall: Consumer<Consumer<T>>,
        resultCall: Consumer<T>,
        delayMillis: Long
    ): Boolean

    fun <T : Any?> postAsync(
        executeCall: Callable<T>,
        resultCall: Consumer<T>,
        postResult: Boolean,
        delayMillis: Long
    ): Boolean

    fun <T : Any?> postAsync(
        executeCall: Consumer<Consumer<T>>,
        resultCall: Consumer<T>,
        postResult: Boolean,
        delayMillis: Long
    ): Boolean

    /**
     * Runnable forms produce no value, so they take no resultCall.
     */
    fun postAsync(
        executeCall: Runnable
    ): Boolean

    fun postAsync(
        executeCall: Runnable,
        delayMillis: Long
    ): Boolean

    /**
     * Each postDelayedAsync overload has the same parameters as one of the delayed postAsync
     * overloads, so the same calls are available under this second name.
     */
    fun <T : Any?> postDelayedAsync(
        executeCall: Callable<T>,
        resultCall: Consumer<T>,
        delayMillis: Long
    ): Boolean

    fun <T : Any?> postDelayedAsync(
        executeCall: Consumer<Consumer<T>>,
        resultCall: Consumer<T>,
        delayMillis: Long
    ): Boolean

    fun <T : Any?> postDelayedAsync(
        executeCall: Callable<T>,
        resultCall: Consumer<T>,
        postResult: Boolean,
        delayMillis: Long
    ): Boolean

    fun <T : Any?> postDelayedAsync(
        executeCall: Consumer<Consumer<T>>,
        resultCall: Consumer<T>,
        postResult: Boolean,
        delayMillis: Long
    ): Boolean

    fun postDelayedAsync(
        executeCall: Runnable,
        delayMillis: Long
    ): Boolean
}
