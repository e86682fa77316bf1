/*
 * Handles the reply to an unlock-mic-position request. It clears the position's loading marker,
 * calls removeQueue, sets mIsUnLockMicPosResultSuccess and reports data.isSuccess to
 * JsToMicCtrlManager with 6 as the first argument.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.QueueManage
import com.pelridor.xchat_framework.http_image.http.ResponseCallback
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.log.LogUtil

/**
 * 描述：解锁麦位监听器
 */
class DataVmManagerUnLockMicroPhoneListener1(
    private val micPosition: Int,
    private val dataVmManager: DataVmManager,
    private val currentUid: String
) : ResponseCallback<ServiceResult<String>>() {
    override fun onResponse(data: ServiceResult<String>) {
        AvRoomDataManager.get().setMicLoadData(micPosition, false)
        QueueManage.get().removeQueue()
        dataVmManager.mIsUnLockMicPosResultSuccess = true
        // currentUid is a String parsed with toLong, which throws NumberFormatException for
        // non-numeric text. For example, "1024" gives 1024L.
        JsToMicCtrlManager.getInstance().micResult(6, currentUid.toLong(), data.isSuccess)
        // The same info message is logged whatever data.isSuccess is.
        LogUtil.i(dataVmManager.TAG, "用户%s解坑成功: %s", ObjUtils.parseString(currentUid), data)
    }

}
