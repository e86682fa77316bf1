/*
 * Handles the server reply to a close-microphone request for one mic position. Every reply first
 * clears dataVmManager.isCloseMic, calls setMicLoadData(micPosition, false) and calls
 * QueueManage.removeQueue. The outcome then goes to JsToMicCtrlManager.micResult with 4 as the
 * first argument, and it is logged with the room uid and position.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.QueueManage
import com.pelridor.xchat_framework.http_image.http.ResponseCallback
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.ellevik.ybutils.utils.log.LogUtil

/**
 * 描述：关闭麦克风
 */
class DataVmManagerCloseMicroPhoneListener1(
    private val dataVmManager: DataVmManager,
    private val micPosition: Int,
    private val uid: Long,
    private val roomUid: Long
) : ResponseCallback<ServiceResult<String>>() {
    override fun onResponse(data: ServiceResult<String>) {
        // This reset runs before the result is checked, so a failed reply clears isCloseMic just
        // as a successful one does.
        dataVmManager.isCloseMic = false
        AvRoomDataManager.get().setMicLoadData(micPosition, false)
        QueueManage.get().removeQueue()
        if (data.isSuccess) {
            // The constructor uid is passed here, not roomUid. The two branches pass the same 4
            // and uid and differ only in the boolean.
            JsToMicCtrlManager.getInstance().micResult(4, uid, true)
            LogUtil.i(
                dataVmManager.TAG,
                "[roomUid:%s] close %s mic suc: %s",
                roomUid, micPosition, data
            )
        } else {
            JsToMicCtrlManager.getInstance().micResult(4, uid, false)
            LogUtil.e(
                dataVmManager.TAG,
                "[roomUid:%s] close %s mic fail: %s",
                roomUid, micPosition, data.error
            )
        }
    }
}
