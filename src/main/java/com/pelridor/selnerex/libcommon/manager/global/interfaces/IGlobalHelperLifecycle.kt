/*
 * Lifecycle hooks plus a broadcast callback, all invoked by GlobalNoteManager on the main thread.
 */
package com.pelridor.selnerex.libcommon.manager.global.interfaces

interface IGlobalHelperLifecycle: IGlobalLifecycle {

    /**
     * 监听广播消息回调
     */
    fun onBroadcastMessage(
        id: Long,
        account: String?,
        time: Long,
        content: String?
    )
}
