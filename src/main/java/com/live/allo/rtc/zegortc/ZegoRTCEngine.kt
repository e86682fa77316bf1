/*
 * Wraps the Zego Express SDK behind the IAVRTCEngine interface as a lazily created singleton. init
 * builds the engine with fixed audio settings and an InternalEventHandler, and later calls forward
 * their untyped vararg values to Zego methods after casting them to Zego types. Login results and
 * room, user, network and command events come back through the one IRTCEventListener set by
 * setRTCEventListener. Until init has run, engine is null, so every forwarding call does nothing
 * and enterRoom returns -1000.
 */
package com.live.allo.rtc.zegortc

import android.app.Application
import android.content.Context

import com.live.allo.rtc.RoomParams
import com.live.allo.rtc.interfaces.IAVRTCEngine
import com.live.allo.rtc.interfaces.IEngine
import com.live.allo.rtc.interfaces.IRTCEventListener
import com.live.allo.rtc.utils.RTCLogger

import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback
import im.zego.zegoexpress.constants.ZegoAudioCodecID
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode
import im.zego.zegoexpress.constants.ZegoNetworkMode
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoAudioConfig
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoEngineProfile
import im.zego.zegoexpress.entity.ZegoPlayerConfig
import im.zego.zegoexpress.entity.ZegoPublisherConfig
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import org.json.JSONObject

class ZegoRTCEngine : IAVRTCEngine {

    /**
     * Receives every event this class reports; holds one listener, and a new call replaces the old
     * one.
     */
    private var listener: IRTCEventListener? = null
    /**
     * Assigned only in init and handed to createEngine there.
     */
    private lateinit var internalEventHandler: DefaultEventHandler

    /**
     * Stays null until init runs, which is why each call below goes through a safe call.
     */
    private var engine: ZegoExpressEngine? = null

    companion object {
        private const val TAG = "ZegoRTCEngine"
        private const val LOG_TAG = "[ZegoRTCEngine]"

        // AppID
        var APP_ID: Long = 0L

        // AppSign
        var APP_SIGN: String = "YOUR_APP_SIGN"

        /**
         * Read only inside init, so it must be set before init to take effect.
         */
        var DEBUG: Boolean = true

        /**
         * Created on the first getInstance call and kept for the life of the process.
         */
        private var instance: ZegoRTCEngine? = null

        @JvmStatic
        fun getInstance(): ZegoRTCEngine {
            // The second null check inside the lock keeps two threads that both saw null from each
            // building an instance.
            if (instance == null) {
                synchronized(ZegoRTCEngine::class.java) {
                    if (instance == null) instance = ZegoRTCEngine()
                }
            }
            return instance!!
        }
    }

    override fun init(context: Context): IEngine {
        internalEventHandler = InternalEventHandler()
        val profile = ZegoEngineProfile()
        // APP_ID and APP_SIGN are copied into the profile here, so changing them after init does
        // not affect the running engine.
        profile.appID = APP_ID
        profile.appSign = APP_SIGN
        profile.scenario = ZegoScenario.STANDARD_VIDEO_CALL
        profile.application = context.applicationContext as Application
        engine = ZegoExpressEngine.createEngine(profile, internalEventHandler)
        engine?.enableDebugAssistant(DEBUG)

        // Audio codec, bitrate and device mode are set once, right after the engine is created,
        // and apply to all later publishing.
        val zegoConfig = ZegoAudioConfig()
        zegoConfig.codecID = ZegoAudioCodecID.LOW3
        zegoConfig.bitrate = 18
        engine?.setAudioConfig(zegoConfig)
        engine?.setAudioDeviceMode(ZegoAudioDeviceMode.GENERAL3)
        return this
    }

    override fun setRTCEventListener(listener: IRTCEventListener) {
        this.listener = listener
    }

    override fun addEventListener(handler: Any?) {
        // This replaces the handler given to createEngine, so while it is set,
        // InternalEventHandler no longer relays events to listener. A value that is not an
        // IZegoEventHandler clears the handler.
        engine?.setEventHandler(if (handler is IZegoEventHandler) handler else null)
    }

    override fun removeEventListener(handler: Any?) {
        engine?.setEventHandler(null)
    }

    override fun updateLocalView(canvas: Any?) {
        if (canvas !is ZegoCanvas) {
            RTCLogger.e("$LOG_TAG:updateLocalView:illegal arg:$canvas")
            return
        }
        engine?.startPreview(canvas)
    }

    override fun startLocalPreview(vararg value: Any?) {
        if (value.isNotEmpty() && value[0] is ZegoCanvas) {
            if (value.size == 2) {
                // The log does not stop the call: a second value that is not a channel is passed
                // as null.
                if (!(value[1] is ZegoPublishChannel)) {
                    RTCLogger.e("$LOG_TAG:startLocalPreview:illegal arg:$value")
                }
                engine?.startPreview(value[0] as ZegoCanvas, value[1] as? ZegoPublishChannel)
            } else {
                engine?.startPreview(value[0] as ZegoCanvas)
            }
        } else {
            RTCLogger.e("$LOG_TAG:startLocalPreview:illegal arg:$value")
        }
    }

    override fun stopLocalPreview() {
        engine?.stopPreview()
    }

    override fun updatePlayingView(id: String, vararg value: Any?) {
        // Needs a ZegoCanvas as the first value; without one, the call is logged and skipped.
        if (!(value.isNotEmpty() && value[0] is ZegoCanvas)) {
            RTCLogger.e("$LOG_TAG:updatePlayingView:illegal arg:$value")
            return
        }

        engine?.updatePlayingCanvas(id, value[0] as ZegoCanvas)
    }

    override fun startPlayingStream(id: String, vararg value: Any?) {
        // The value count picks the overload: two values give a canvas and a player config, one
        // gives a canvas, and none plays with no view. Values of the wrong type become null
        // through as?.
        if (value.size == 2) {
            engine?.startPlayingStream(
                id,
                value[0] as? ZegoCanvas,
                value[1] as? ZegoPlayerConfig
            )
        } else if (value.size == 1) {
            engine?.startPlayingStream(id, value[0] as? ZegoCanvas)
        } else {
            engine?.startPlayingStream(id)
        }
    }

    override fun stopPlayingStream(id: String, view: Any?) {
        engine?.stopPlayingStream(id)
    }

    override fun setStreamExtraInfo(extra: String, vararg value: Any?) {
        // Two values mean a channel and a callback, and one means a callback only. With none, the
        // info is set with a null callback, so no result is reported.
        if (value.size == 2) {
            engine?.setStreamExtraInfo(
                extra,
                value[0] as? ZegoPublishChannel,
                value[1] as? IZegoPublisherSetStreamExtraInfoCallback
            )
        } else if (value.size == 1) {
            engine?.setStreamExtraInfo(
                extra,
                value[0] as? IZegoPublisherSetStreamExtraInfoCallback
            )

        } else {
            engine?.setStreamExtraInfo(extra, null)
        }
    }

    override fun startPublishingStream(streamID: String, vararg value: Any?) {
        // With three or more values, none fits these branches, and the stream is published with
        // default settings.
        if (value.size == 2) {
            if (!(value[0] is ZegoPublisherConfig && value[1] is ZegoPublishChannel)) {
                RTCLogger.e("$LOG_TAG:startPublishingStream:illegal arg:$value")
            }
            engine?.startPublishingStream(
                streamID,
                value[0] as? ZegoPublisherConfig,
                value[1] as? ZegoPublishChannel
            )
        } else if (value.size == 1) {
            if (!(value[0] is ZegoPublishChannel)) {
                RTCLogger.e("$LOG_TAG:startPublishingStream:illegal arg:$value")
            }
            engine?.startPublishingStream(streamID, value[0] as? ZegoPublishChannel)
        } else {
            engine?.startPublishingStream(streamID)
        }
    }

    override fun stopPublishingStream() {
        engine?.stopPublishingStream()
    }

    override fun enterRoom(params: RoomParams): Int {
        // -1000 is returned only when init has not created the engine yet.
        if (engine == null) return -1000
        val zegoUser = ZegoUser(params.userId)
        val loginConfig = ZegoRoomConfig()
        loginConfig.isUserStatusNotify = true
        // The login outcome arrives later in this callback, so the 0 returned below only means the
        // request was sent.
        engine?.loginRoom(params.roomId, zegoUser, loginConfig) { errorCode, extendedData ->
            if (errorCode == 0) {
                if (RTCLogger.debuggable) {
                    RTCLogger.d("$LOG_TAG:loginRoom:extendedData:$extendedData")
                }
                listener?.enterRoomSuc()
            } else {
                if (RTCLogger.debuggable) {
                    RTCLogger.e("$LOG_TAG:loginRoom:errorCode:$errorCode:extendedData:$extendedData")
                }
                // A failed login passes the Zego error code with no message or extra data.
                listener?.onRoomError(errorCode, null, null)
            }

        }
        return 0
    }

    override fun muteLocalAudio(mute: Boolean) {
        engine?.mutePublishStreamAudio(mute)
    }

    /**
     * Any channel value that is not a ZegoPublishChannel falls back to the overload that takes no
     * channel.
     */
    override fun muteLocalVideo(mute: Boolean, channel: Any?) {
        if (channel is ZegoPublishChannel) {
            engine?.mutePublishStreamVideo(mute, channel)
        } else {
            engine?.mutePublishStreamVideo(mute)
        }
    }

    override fun exitRoom() {
        engine?.logoutRoom()
    }

    inner class InternalEventHandler : DefaultEventHandler() {

        override fun onNetworkModeChanged(mode: ZegoNetworkMode?) {
            super.onNetworkModeChanged(mode)
            // Only the OFFLINE mode is reported; other mode changes are passed to the base class
            // only.
            if (mode == ZegoNetworkMode.OFFLINE) {
                listener?.onConnectionLost()
            }
        }

        override fun onRoomStreamUpdate(
            roomID: String?,
            updateType: ZegoUpdateType?,
            streamList: ArrayList<ZegoStream>?,
            extendedData: JSONObject?
        ) {
            if (RTCLogger.debuggable) {
                RTCLogger.d("$LOG_TAG:onRoomStreamUpdate:$roomID:updateType:$updateType")
            }
            super.onRoomStreamUpdate(roomID, updateType, streamList, extendedData)
        }

        override fun onRoomUserUpdate(
            roomID: String?,
            updateType: ZegoUpdateType?,
            userList: ArrayList<ZegoUser>?
        ) {
            super.onRoomUserUpdate(roomID, updateType, userList)
            // With no listener, the user update is not even logged.
            if (listener == null) return
            if (RTCLogger.debuggable) {
                RTCLogger.d("$LOG_TAG:onRoomUserUpdate:$roomID:updateType:$updateType:size:${userList?.size}")
            }
            if (updateType == ZegoUpdateType.ADD) {
                userList?.forEach {
                    listener?.onRemoteUserEnterRoom(it.userID)
                }
            } else if (updateType == ZegoUpdateType.DELETE) {
                userList?.forEach {
                    // Each departed user is reported with a leave reason of 0.
                    listener?.onRemoteUserLeaveRoom(it.userID, 0)
                }
            }
        }

        override fun onIMRecvCustomCommand(roomID: String?, user: ZegoUser?, message: String?) {
            super.onIMRecvCustomCommand(roomID, user, message)
            // If user is null, a null user ID is passed along.
            listener?.onRecvCustomCommand(roomID, user?.userID, message)
        }

        override fun onRoomStateChanged(
            roomID: String?,
            reason: ZegoRoomStateChangedReason?,
            errorCode: Int,
            extendedData: JSONObject?
        ) {
            super.onRoomStateChanged(roomID, reason, errorCode, extendedData)
            if (listener == null) return
            // enterRoomSuc can also fire from the loginRoom callback in enterRoom, and again on
            // every reconnect, so the listener may get it more than once per session.
            if (reason == ZegoRoomStateChangedReason.LOGINED || reason == ZegoRoomStateChangedReason.RECONNECTED) {
                listener?.enterRoomSuc()
                return
            }
            if (RTCLogger.debuggable) {
                RTCLogger.d("$LOG_TAG:onRoomStateChanged:$reason:errorCode:$errorCode")
            }
            // Every other reason is reported as a room error when errorCode is not 0.
            if (errorCode != 0) listener?.onRoomError(errorCode, reason?.toString(), null)
            // For example, KICK_OUT with a nonzero code first reports onRoomError and then
            // exitRoom(-1). LOGOUT maps to -3 and LOGIN_FAILED to -2, and any other reason leads
            // to no exit call.
            when (reason) {
                ZegoRoomStateChangedReason.LOGOUT -> {
                    listener?.exitRoom(-3)
                }
                ZegoRoomStateChangedReason.KICK_OUT -> {
                    listener?.exitRoom(-1)
                }
                ZegoRoomStateChangedReason.LOGIN_FAILED -> {
                    listener?.exitRoom(-2)
                }
                else -> {
                }
            }
            // Error codes treated as a lost connection
            when (errorCode) {
                // These codes raise onConnectionLost in addition to any onRoomError already sent
                // above. For other codes, only that room error is reported.
                1002030,
                1002031,
                1002051,
                1002052,
                1002053,
                1003021,
                1003029 -> {
                    listener?.onConnectionLost()
                }
                else -> {

                }
            }
        }
    }
}
