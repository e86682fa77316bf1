/*
 * Crash-reporting contract: implementers must supply init, while the logging and extra-data
 * methods default to doing nothing.
 */
package com.live.allo

import android.app.Application

interface ICrashPlatform {
    fun init(application: Application)

    fun log(msg: String) {}
    fun log(priority: Int, tag: String, msg: String) {}
    fun logException(e: Throwable?) {}
    fun setExtraData(data: Map<String, *>) {}
}
