/*
 * Callback for a mic-removal request. onFail does nothing, and onSuccess shows the kick_mic toast
 * only when isKick is false.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import com.selnerex.base_core.util.ToastUtil
import com.pelridor.selnerex.common.BaseApp
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.libcommon.listener.CallBack

/**
 * 描述：用户下麦回调
 */
class DataVmManagerDownMicroPhone1(
    private val isKick: Boolean
) : CallBack<String> {
    override fun onFail(code: Int, error: String) {
    }

    override fun onSuccess(data: String) {
        // The returned data string is not read. The text comes from BaseApp.gContext resources.
        if (!isKick) ToastUtil.toast(BaseApp.gContext.getString(R.string.kick_mic))
    }
}
