/*
 * An androidx.startup initializer with no dependencies; create only logs a message and returns
 * true, without calling DebugTools.register.
 */
package com.live.allo.debug

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import androidx.startup.Initializer

/**
 * Debug Main（No UI）
 */
@Keep
class DebugToolsInitializer : Initializer<Boolean> {
    @Keep
    override fun dependencies(): MutableList<Class<out Initializer<*>>>  = mutableListOf()

    @Keep
    override fun create(context: Context): Boolean {
        Log.i("DebugTools", "[DebugToolsInitializer onCreate] release empty.")
        return true
    }
}
