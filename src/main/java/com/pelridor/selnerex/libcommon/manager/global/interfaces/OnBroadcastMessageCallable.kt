package com.pelridor.selnerex.libcommon.manager.global.interfaces

import com.pelridor.selnerex.libcommon.manager.global.entity.GlobalBroadcastMessage

/**
 * 用于监听广播消息回调
 */

interface OnBroadcastMessageCallable {
    /**
     * 广播消息监听回调
     */
    fun onMessageCallable(
        tag: String,
        msg: GlobalBroadcastMessage,
        flag: Boolean
    )

}
