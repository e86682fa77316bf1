/*
 * Handles the reply to a lock-mic-position request. It clears the position's loading marker, calls
 * QueueManage.removeQueue, logs success or failure for currentUid, reports to JsToMicCtrlManager
 * with 3 as the first argument, and finally sets mIsLockMicPosResultSuccess.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.QueueManage
import com.pelridor.xchat_framework.http_image.http.ResponseCallback
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.log.LogUtil

/**
 * 描述：锁麦位
 */
class DataVmManagerLockMicroPhoneListener1(
    private val micPosition: Int,
    private val dataVmManager: DataVmManager,
    private val currentUid: Long
) : ResponseCallback<ServiceResult<String>>() {
    override fun onResponse(data: ServiceResult<String>?) {
        AvRoomDataManager.get().setMicLoadData(micPosition, false)
        QueueManage.get().removeQueue()
        // A null reply counts as failure, and an empty string is logged in place of its error.
        if (data != null && data.isSuccess) {
            LogUtil.i(dataVmManager.TAG, "用户%s锁坑成功: %s", ObjUtils.parseString(currentUid), data)
        } else {
            LogUtil.i(
                dataVmManager.TAG,
                "用户%s锁坑失败: %s",
                ObjUtils.parseString(currentUid),
                if (data == null) "" else data.error
            )
        }
        JsToMicCtrlManager.getInstance().micResult(
            3,
            currentUid,
            data != null && data.isSuccess
        )
        // This is set to true on every reply, successful or not.
        dataVmManager.mIsLockMicPosResultSuccess = true
    }
}
