/*
 * Describes one room-lock entry with a mutable status; isUsed is true only when status equals 2.
 */
package com.pelridor.xchat_core.user.bean

class BagRoomLockBean(
    val id: String,
    val residueTime: String,
    var status: Int, // 状态 2已使用
    val validTime: Int,
    val endTimestamp: String,
    val showType: String
) : ChangeCheckedStatusBean() {

    val isUsed: Boolean
        get() = status == 2

}
