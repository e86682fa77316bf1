/*
 * Serializable room-join parameters; userRole defaults to 2.
 */
package com.live.allo.rtc

import java.io.Serializable

data class RoomParams(
    val roomId: String = "",
    val userId: String = "",
    val userRole: Int = 2,
    val userSig: String = ""
) : Serializable {
    /**
     * Returns -1 when userId is not a decimal Int, e.g. empty or "abc".
     */
    fun userIdInt(): Int = try { userId.toInt() } catch (e: Exception) { e.printStackTrace();-1 }

    companion object {
        /**
         * Takes userSig before userRole and reorders them for the constructor.
         */
        fun trtcParams(
            roomId: String,
            userId: String,
            userSig: String,
            userRole: Int = 2
        ): RoomParams {
            return RoomParams(roomId, userId, userRole, userSig)
        }
    }
}
