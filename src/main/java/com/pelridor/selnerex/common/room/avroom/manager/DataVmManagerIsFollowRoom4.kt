/*
 * Callback for the room-follow query. Both paths update the manager's own-room follow state
 * through setFollowRoomForMy and publish a FollowRoomVm on isFollowRoom.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_core.bean.FollowRoomVm
import com.pelridor.xchat_framework.http_image.result.ServiceResult

/**
 * 是否关注房间
 */
class DataVmManagerIsFollowRoom4(
    private val uid: Long,
    private val myUid: Long,
    private val dataVmManager: DataVmManager
) : OkHttpManager.MyCallBack<ServiceResult<Boolean>>() {

    override fun onError(e: Exception) {
        // On error, setFollowRoomForMy is called only when uid equals myUid. isFollowRoom then
        // receives false with the exception message.
        if (uid == myUid) dataVmManager.setFollowRoomForMy(true)
        dataVmManager.isFollowRoom.setValue(
            FollowRoomVm(
                false,
                e.message
            )
        )
    }

    override fun onResponse(response: ServiceResult<Boolean>) {
        // The flag is forced to true when uid equals myUid, whatever the server returned. For
        // example, uid 5 and myUid 5 give true even if data is false, while the FollowRoomVm still
        // carries response.data.
        dataVmManager.setFollowRoomForMy(if (uid == myUid) true else response.data)
        dataVmManager.isFollowRoom.setValue(
            FollowRoomVm(
                response.data,
                response.message
            )
        )
    }
}
