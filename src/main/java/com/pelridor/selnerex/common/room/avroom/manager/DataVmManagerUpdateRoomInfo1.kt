/*
 * Adapts a room-info reply to a Consumer. The consumer receives res.data when the reply is
 * successful and null when it is not, so it also gets null when a successful reply carries no
 * data.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import androidx.core.util.Consumer
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_framework.http_image.http.ResponseCallback
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class DataVmManagerUpdateRoomInfo1(private val call: Consumer<RoomInfo?>) :
    ResponseCallback<ServiceResult<RoomInfo?>>() {
    override fun onResponse(res: ServiceResult<RoomInfo?>) {
        call.accept(if (res.isSuccess) res.data else null)
    }
}
