/*
 * Holds a process-wide map from user id to CpLevel. Every read, write and clear locks on the map,
 * so callers on different threads share one consistent view.
 */
package com.pelridor.xchat_core.cp

import android.text.TextUtils

import com.pelridor.selnerex.common.ui.message.view.CpLevel
import com.pelridor.selnerex.common.ui.message.view.CpLevels

object CpInfoCache {

    private val map = hashMapOf<String, CpLevel>()

    fun clear() {
        synchronized(map) {
            map.clear()
        }
    }

    operator fun get(uid: String?): CpLevel {
        return get(uid, CpLevels.level_0)
    }

    fun put(uid: String?, level: CpLevel) {
        if (TextUtils.isEmpty(uid)) {
            return
        }
        synchronized(map) {
            map.put(uid!!, level)
        }
    }

    operator fun get(uid: String?, def: CpLevel): CpLevel {
        if (TextUtils.isEmpty(uid)) {
            return def
        }
        // A null or empty id, or an id that was never put, yields def. The one-argument get passes
        // CpLevels.level_0 as def.
        synchronized(map) { return map.get(uid!!) ?: def }
    }
}
