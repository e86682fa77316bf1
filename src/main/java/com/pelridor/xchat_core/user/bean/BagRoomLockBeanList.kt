/*
 * A serializable page of room-lock entries, with its page number and page size.
 */
package com.pelridor.xchat_core.user.bean

import java.io.Serializable

data class BagRoomLockBeanList(
        val pageNum: Int,
        val pageSize: Int,
        val list: List<BagRoomLockBean>
) : Serializable
