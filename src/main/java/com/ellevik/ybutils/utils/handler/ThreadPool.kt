/*
 * Holds one lazily created cached thread pool shared through get(); execute hands a Runnable to
 * that pool, and executorService exposes the same pool.
 */
package com.ellevik.ybutils.utils.handler

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.JvmStatic

/**
 * 线程池
 */
class ThreadPool {

    private val mPool = Executors.newCachedThreadPool()
    val executorService: ExecutorService
        get() = mPool

    fun execute(runnable: Runnable?) = mPool.execute(runnable)

    companion object{

        private val instance by lazy{ ThreadPool() }
        @JvmStatic
        fun get() = instance
    }
}
