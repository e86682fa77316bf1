package com.pelridor.xchat_core.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs short jobs off the main thread, one after another on a single background thread.
 */
object ThreadUtil {

    private val worker: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r, "xchat-core-worker").apply { isDaemon = true }
    }

    @JvmStatic
    fun runInThread(job: () -> Unit) {
        worker.execute(job)
    }
}
