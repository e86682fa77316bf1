/*
 * Stores one integer per user in shared preferences and reads it back, falling back to normalTimes
 * when the user has no entry. Every write reads the whole JSON map, changes one entry and saves
 * the map again under the single key timesKey. The current uid comes from the auth core at call
 * time, so both handlerShareTimes and queryCurrentUidTimes act on whoever is logged in when they
 * run.
 */
package com.pelridor.selnerex.common.utils

import android.content.Context
import com.selnerex.base_core.coremanager.CoreManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pelridor.selnerex.libcommon.utils.SpUtils
import com.pelridor.xchat_core.auth.IAuthCore

/**
 * Keeps one count per user. The counts are stored as a JSON map from uid string to count under the
 * single preference key timesKey.
 */
class ShareTimesUtil {

    /**
     * getInstance creates the instance on its first call, inside a class lock, and returns that
     * same instance on every later call.
     */
    companion object {
        private var timesUtil: ShareTimesUtil? = null

        private val gson: Gson = GsonBuilder()
            .disableHtmlEscaping()
            .create()
        /**
         * Because this is a var, changing it points every later read and write at a different
         * preference entry.
         */
        var timesKey = "TIMES_CACHE"

        @JvmStatic
        fun getInstance(): ShareTimesUtil {
            if (timesUtil == null) {
                synchronized(ShareTimesUtil::class.java) {
                    if (timesUtil == null) {
                        timesUtil = ShareTimesUtil()
                    }
                }
            }
            return timesUtil!!
        }
    }

    val normalTimes = 3

    private fun getCacheTimes(context: Context): Map<String, Int> {
        // 读取缓存
        val timesJson = SpUtils.get(context, timesKey, "") as String
        // A missing value is read as an empty string, for which Gson returns null; the next line
        // turns that null into an empty map.
        val map: Map<String, Int>? = gson.fromJson<Map<String, Int>>(timesJson, Map::class.java)
        return map ?: HashMap()
    }

    private fun saveTimes(context: Context, times: Map<String, Int>) {
        // An empty map removes the key instead of writing an empty JSON object.
        if (times.isNotEmpty()) {
            //存储到缓存中
            val json =gson.toJson(times)
            SpUtils.put(context, timesKey, json)
        } else {
            SpUtils.remove(context, timesKey)
        }
    }

    /**
     * 记录当前用户的分享次数
     */
    fun handlerShareTimes(context: Context?,times: Int) {
        if (context == null){
            return
        }
        // The uid is converted to a string so that it matches the JSON map keys, which are always
        // strings.
        val customUid: String = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
        // The map is copied into a mutable one so that other users' entries are kept when this
        // user's entry is overwritten.
        val map = getCacheTimes(context).toMutableMap()
        map[customUid] = times
        saveTimes(context, map)
    }

    /**
     * 判断当前用户次数
     */
    fun queryCurrentUidTimes(context: Context): Int {
        val cacheMap = getCacheTimes(context)
        val customUid = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
        // Example: if nothing is stored for this uid, the result is normalTimes, which is 3.
        var time = normalTimes
        if (cacheMap.containsKey(customUid)) {
            time = cacheMap[customUid]!!
        }
        return time
    }
}
