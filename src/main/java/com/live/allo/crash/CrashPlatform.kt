/*
 * Forwards crash logs, exceptions and custom keys to Firebase Crashlytics, fetching its shared
 * instance on each call rather than keeping one. init tags the session with fixed build keys plus
 * a device id by passing them through setExtraData, which is where values are filtered by type.
 */
package com.live.allo.crash

import android.app.Application
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.live.allo.ICrashPlatform
import com.ellevik.ybutils.utils.UUIDUtils
import kotlin.jvm.JvmStatic

class CrashPlatform : ICrashPlatform {
    companion object {
        /**
         * Each call builds a new CrashPlatform; it keeps no state, so separate instances behave
         * alike.
         */
        @JvmStatic
        fun getInstance() = CrashPlatform()
    }

    override fun init(application: Application) {
        Log.d("crash", "init Firebase Crashlytics.")
        // buildInfo is stored as an empty string, and the build key holds the device id.
        setExtraData(hashMapOf(
            "buildInfo" to "",
            "buildChannel" to "CHANNEL_GOOGLE",
            "buildType" to "release",
            "build" to UUIDUtils.getDeviceId(application)
        ))
    }

    override fun log(msg: String) {
        FirebaseCrashlytics.getInstance()
            .log(msg)
    }

    /**
     * A null throwable is dropped instead of being recorded.
     */
    override fun logException(e: Throwable?) {
        e?.let {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

    override fun setExtraData(data: Map<String, *>) {
        val instance = FirebaseCrashlytics.getInstance()
        // Only String, Int, Long, Float, Double and Boolean values become custom keys; any other
        // type, null included, is skipped silently.
        data.forEach { (k, v) ->
            when(v) {
                is String -> instance.setCustomKey(k, v)
                is Int -> instance.setCustomKey(k, v)
                is Long -> instance.setCustomKey(k, v)
                is Float -> instance.setCustomKey(k, v)
                is Double -> instance.setCustomKey(k, v)
                is Boolean -> instance.setCustomKey(k, v)
            }
        }
    }

    /**
     * Flattens to one line, e.g. priority 4, tag net and msg timeout give "4 + net + timeout".
     */
    override fun log(priority: Int, tag: String, msg: String) {
        FirebaseCrashlytics.getInstance()
            .log(
                "$priority" +
                        " + " +
                        tag +
                        " + " +
                        msg
            )
    }

}
