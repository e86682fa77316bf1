/*
 * Callback the exit dialog gives its room list adapter so it can learn which RoomInfoBean was
 * tapped.
 */
package com.pelridor.selnerex.common.room.dialog

import com.pelridor.xchat_core.home.bean.RoomInfoBean

internal interface EnterRoomListener {
    fun onEnterRoom(item: RoomInfoBean)
}
