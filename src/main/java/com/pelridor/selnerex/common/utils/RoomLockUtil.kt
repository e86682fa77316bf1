/*
 * Keeps a map from room id to room password, stored through SpUtils as one JSON string under
 * lockKey and reached through a lazily created shared instance. Every public call reads the whole
 * map, changes it and writes it back. An empty map removes the key instead of saving "{}".
 * handlerRoomLock toggles a room's entry, and queryRoomLockState returns the stored password or an
 * empty string.
 */
package com.pelridor.selnerex.common.utils

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pelridor.selnerex.libcommon.utils.SpUtils

/*
 * 房间缓存
 */
class RoomLockUtil {

    companion object {
        var lockKey = "ROOM_LOCK"

        private var roomLockUtil: RoomLockUtil? = null
        @JvmStatic
        fun getInstance(): RoomLockUtil {
            if (roomLockUtil == null) {
                synchronized(RoomLockUtil::class.java) {
                    if (roomLockUtil == null) {
                        roomLockUtil = RoomLockUtil()
                    }
                }
            }
            return roomLockUtil!!
        }

        private var gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    }

    var currentMyLock = "CURRENT_ROOM_PWD"

    /**
     * 删除锁
     */
    private fun deleteRoomLock(context: Context, roomId: String) {
        // Reloads the map from storage rather than reusing the caller's copy, then saves it
        // without roomId; a missing key leaves the map unchanged.
        val roomPwds = getCacheRoomLocks(context).toMutableMap()
        if (roomPwds.containsKey(roomId)) roomPwds.remove(roomId)
        saveRoomLocks(context, roomPwds)
    }

    /**
     * 获取缓存房间锁信息
     */
    private fun getCacheRoomLocks(context: Context): Map<String, String> {
        val roomPwdJson = SpUtils.get(context, lockKey, "") as String
        // When nothing is saved, SpUtils returns "", which Gson parses to null, so the result
        // falls back to an empty map.
        return gson.fromJson(roomPwdJson, Map::class.java) as Map<String, String>? ?: HashMap()
    }

    /**
     * 保存房间锁信息
     */
    private fun saveRoomLocks(context: Context, maps: Map<String, String>) {
        if (maps.isNotEmpty()) {
            SpUtils.put(context, lockKey, gson.toJson(maps))
        } else {
            SpUtils.remove(context, lockKey)
        }
    }

    /**
     * 处理房间锁消息
     */
    fun handlerRoomLock(context: Context?, roomId: String, pwdLock: String) {
        if (context == null || TextUtils.isEmpty(roomId)) return

        val roomPwds = getCacheRoomLocks(context).toMutableMap()
        // Acts as a toggle. A room with a non-empty stored password loses it whatever pwdLock is;
        // otherwise pwdLock is stored, or an empty one removes the entry. Example: two calls with
        // "abc" store it, then delete it.
        if (roomPwds.containsKey(roomId) && !TextUtils.isEmpty(roomPwds[roomId])) {
            //清除锁并去使用房间密码
            deleteRoomLock(context, roomId)
        } else {
            if (TextUtils.isEmpty(pwdLock)) roomPwds.remove(roomId)
            else roomPwds[roomId] = pwdLock
            saveRoomLocks(context, roomPwds)
        }
    }

    /**
     * 查询房间锁状态
     */
    fun queryRoomLockState(context: Context, roomId: String): String? {
        // An empty room id, a missing entry and an empty stored value all give "", so callers can
        // test for emptiness rather than null.
        if (TextUtils.isEmpty(roomId)) return ""
        val roomPwds = getCacheRoomLocks(context)
        return if (roomPwds.containsKey(roomId) && !TextUtils.isEmpty(roomPwds[roomId])) {
            roomPwds[roomId]
        } else ""
    }


}
