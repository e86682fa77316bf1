/*
 * A serializable time window and status for a room top card.
 */
package com.pelridor.xchat_core.user.bean

import java.io.Serializable

data class RoomTopCardBean(
    val self: Boolean,
    val status: Int,
    val timestampEnd: Long,
    val timestampStart: Long
) : Serializable {

    /**
     * The card counts as expired once the current epoch milliseconds reach timestampEnd, including
     * when they are exactly equal.
     */
    fun isExpired(): Boolean {
        return System.currentTimeMillis() >= timestampEnd
    }

}
