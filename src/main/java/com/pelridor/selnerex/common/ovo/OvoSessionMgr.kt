/*
 * Tracks the current one-to-one session and tears it down when a call-state message or a start
 * failure concerns it. Both core events compare the other user's uid with currentOvo through
 * Utils.isCurrentSession, so setCurrentOvo has to be called before any event can match. A matching
 * event writes an end type onto the last stream through AVRTCEngineManager, and release then
 * clears the session, quits OvoStartMgr and leaves the RTC room.
 */
package com.pelridor.selnerex.common.ovo

import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.xchat_core.activity.IPersonalMessageCoreClient
import com.pelridor.xchat_core.im.custom.bean.OvoCallStateAttachment
import com.pelridor.xchat_core.manager.AVRTCEngineManager
import com.pelridor.xchat_core.ovo.BaseOvo
import com.pelridor.xchat_core.ovo.IOvoCoreClient
import com.ellevik.ybutils.utils.log.LogUtil

/**
 * 单聊会话
 * - 接收消息
 */
class OvoSessionMgr private constructor() {

    private var currentOvo: BaseOvo? = null

    init {
        CoreManager.addClient(this)
    }

    companion object {

        private const val TAG = "OvoSessionMgr"

        /**
         * Built eagerly, so the instance registers as a core client when the companion is first
         * used.
         */
        val I = OvoSessionMgr()

    }

    private fun isCurrentSession(otherUid: Long?): Boolean {
        // A missing uid is compared as 0.
        return Utils.isCurrentSession(currentOvo, otherUid ?: 0L)
    }

    @CoreEvent(coreClientClass = IPersonalMessageCoreClient::class)
    fun onReceiveOvoMessage(attachment: OvoCallStateAttachment?) {
        if (!isCurrentSession(attachment?.optUid)) return
        attachment?.let {
            // The end type is set before release because release quits OvoStartMgr, which clears
            // the stream id that setEndType reads.
            if (it.isViolation) setEndType(2)
            if (it.shouldClose()) release()
        }
    }

    private fun setEndType(endType: Int) {
        // Does nothing when no start has been recorded.
        val streamId = OvoStartMgr.instance.lastVideoOtoStreamId ?: return
        AVRTCEngineManager.instance.setStreamExtra(streamId, endType)
    }

    @CoreEvent(coreClientClass = IOvoCoreClient::class)
    fun onStartWithFail(code: Int, error: String?, otherUid: String) {
        if (LogUtil.isDebug()) LogUtil.e(TAG,
            "onStartWithFail: $code, $error, $otherUid, $currentOvo, ${OvoStartMgr.instance.lastVideoOtoStreamId}, " +
                    isCurrentSession(otherUid.toLong())
        )
        if (!isCurrentSession(otherUid.toLong())) return
        // Only this code ends the session; any other failure code leaves it open.
        if (code == 2103) {
            setEndType(1)
            release()
        }
    }

    fun release() {
        currentOvo = null
        OvoStartMgr.instance.quit()
        AVRTCEngineManager.instance.exitRoomWithStop()
    }

    fun setCurrentOvo(currentOvo: BaseOvo?) {
        this.currentOvo = currentOvo
    }

}
