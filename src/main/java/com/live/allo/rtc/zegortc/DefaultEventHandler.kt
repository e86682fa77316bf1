/*
 * Logs a fixed set of Zego Express engine callbacks: custom commands, network mode and quality,
 * stream quality, first frame, video size and room user changes. Each override first passes the
 * call to the SDK's base handler, then writes one debug line prefixed with LOG_TAG. The class is
 * abstract, so callers must subclass it, and a subclass that overrides a callback without calling
 * super loses that callback's log line. The debuggable check in each method repeats the one inside
 * RTCLogger.d, but it also skips building the interpolated string when logging is off.
 */
package com.live.allo.rtc.zegortc

import com.live.allo.rtc.utils.RTCLogger
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoNetworkMode
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality
import im.zego.zegoexpress.entity.ZegoUser
import java.util.ArrayList

abstract class DefaultEventHandler : IZegoEventHandler() {

    override fun onIMRecvCustomCommand(roomID: String?, user: ZegoUser?, content: String?) {
        super.onIMRecvCustomCommand(roomID, user, content)
        if (RTCLogger.debuggable) {
            RTCLogger.d("$LOG_TAG:onPlayerVideoSizeChanged:$roomID, ${user?.userID}, $content")
        }
    }

    override fun onNetworkModeChanged(mode: ZegoNetworkMode?) {
        super.onNetworkModeChanged(mode)
        if (RTCLogger.debuggable) {
            RTCLogger.d("$LOG_TAG:onNetworkModeChanged:$mode")
        }
    }

    /**
     * Either level may be null, and it then appears as the text null in the log line.
     */
    override fun onNetworkQuality(userID: String?, level: ZegoStreamQualityLevel?, otherLevel: ZegoStreamQualityLevel?) {
        super.onNetworkQuality(userID, level, otherLevel)
        if (RTCLogger.debuggable) {
            RTCLogger.d("$LOG_TAG:onNetworkQuality:$userID:$level:$otherLevel")
        }
    }

    override fun onPlayerQualityUpdate(streamID: String?, quality: ZegoPlayStreamQuality?) {
        super.onPlayerQualityUpdate(streamID, quality)
        if (RTCLogger.debuggable) {
            RTCLogger.d("$LOG_TAG:onPlayerQualityUpdate:$streamID:$quality")
        }
    }

    override fun onPlayerRecvVideoFirstFrame(streamID: String?) {
        super.onPlayerRecvVideoFirstFrame(streamID)
        if (RTCLogger.debuggable) {
            RTCLogger.d("$LOG_TAG:onPlayerRecvVideoFirstFrame:$streamID")
        }
    }

    /**
     * For example, a 1280 by 720 stream logs as streamID:1280 x 720.
     */
    override fun onPlayerVideoSizeChanged(streamID: String?, width: Int, height: Int) {
        super.onPlayerVideoSizeChanged(streamID, width, height)
        if (RTCLogger.debuggable) {
            RTCLogger.d("$LOG_TAG:onPlayerVideoSizeChanged:$streamID:$width x $height")
        }
    }

    override fun onPublisherQualityUpdate(streamID: String?, quality: ZegoPublishStreamQuality?) {
        super.onPublisherQualityUpdate(streamID, quality)
        if (RTCLogger.debuggable) {
            RTCLogger.d("$LOG_TAG:onPublisherQualityUpdate:$streamID:$quality")
        }
    }

    /**
     * Only the list size is logged, not the user IDs, so a null list prints null and an empty list
     * prints 0.
     */
    override fun onRoomUserUpdate(roomID: String?, updateType: ZegoUpdateType?, userList: ArrayList<ZegoUser>?) {
        super.onRoomUserUpdate(roomID, updateType, userList)
        if (RTCLogger.debuggable) {
            RTCLogger.d("$LOG_TAG:onRoomUserUpdate:$roomID:$updateType:${userList?.size}")
        }
    }

    companion object {
        private const val TAG = "DefaultEventHandler"
        private const val LOG_TAG = "[DefaultEventHandler]"
    }

}
