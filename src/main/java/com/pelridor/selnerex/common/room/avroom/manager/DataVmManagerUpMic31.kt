/*
 * Callback for an up-mic request on position micPos, made for micUid by optUid. Both paths first
 * clear the position's loading marker and then publish a RoomInfoVm on dataVmManager.upMicResult.
 * After that they call QueueManage.removeQueue, report to JsToMicCtrlManager with 1 as the first
 * argument and record a result code for micUid through DOM before logging. LiveData.setValue is
 * used, so both methods must run on the main thread.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_core.bean.RoomInfoVm
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.QueueManage
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.log.LogUtil

class DataVmManagerUpMic31(
        private val micPos: Int,
        private val dataVmManager: DataVmManager,
        private val micUid: String,
        private val optUid: String
) : OkHttpManager.MyCallBack<ServiceResult<Any>>() {

    override fun onError(e: Exception) {
        AvRoomDataManager.get().setMicLoadData(micPos, false)
        // A network error carries -1 as its code and null data, which lets observers tell it apart
        // from a server rejection that carries response.code.
        dataVmManager.upMicResult.setValue(
            RoomInfoVm(
                false,
                micPos,
                -1,
                e.message,
                null
            )
        )
        QueueManage.get().removeQueue()
        JsToMicCtrlManager.getInstance().micResult(1, micUid.toLong(), false)
        // The error path always records 8899301, the same value that the response path uses when
        // isSuccess is false. micUid.toLong() throws if micUid is not numeric.
        DOM.instance.setResult(8899301, micUid.toLong())
        LogUtil.d(dataVmManager.TAG, "upMic error==>$e")
    }

    override fun onResponse(response: ServiceResult<Any>) {
        AvRoomDataManager.get().setMicLoadData(micPos, false)
        // On success, RoomInfoVm is built from micPos and optUid only. On failure, the server's
        // code, message and data are passed through.
        if (response.isSuccess) {
            dataVmManager.upMicResult.setValue(
                RoomInfoVm(
                    true,
                    micPos,
                    optUid
                )
            )
        } else {
            dataVmManager.upMicResult.setValue(
                RoomInfoVm(
                    false,
                    micPos,
                    response.code,
                    response.message,
                    response.data
                )
            )
        }
        // This runs after upMicResult is set, so active observers have already seen the result
        // before the queue and the controller are notified.
        QueueManage.get().removeQueue()
        JsToMicCtrlManager.getInstance().micResult(1, micUid.toLong(), response.isSuccess)
        // This records 8899300 on success and 8899301 otherwise. For example, a reply with
        // isSuccess false records 8899301 for micUid.
        DOM.instance.setResult(
            if (response.isSuccess) 8899300 else 8899301,
            micUid.toLong()
        )
        LogUtil.d(dataVmManager.TAG, "upMic response==>$response")
    }

}
