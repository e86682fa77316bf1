package com.pelridor.xchat_core.manager

import android.os.Bundle
import com.live.allo.rtc.RctEngineFactory
import com.live.allo.rtc.RoomParams
import com.live.allo.rtc.interfaces.IAVRTCEngine
import com.live.allo.rtc.interfaces.IRTCEventListener
import com.pelridor.xchat_core.auth.IAuthCore
import com.selnerex.base_core.BasicConfig
import com.selnerex.base_core.coremanager.CoreManager
import im.zego.zegoexpress.entity.ZegoCanvas
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The video engine of 1-on-1 calls: one call at a time, its state (0 idle, 3 ringing, 1 talking,
 * 2 ended), the local preview and the two streams, and the listeners of the call screens.
 */
class AVRTCEngineManager private constructor() {

    private val listeners = CopyOnWriteArrayList<IRTCEventListener>()
    private var engine: IAVRTCEngine? = null
    private var playingStreamId: String? = null

    /** 0 idle, 3 ringing, 1 talking, 2 ended. */
    var state: Int = 0

    /** A call is ringing or running. */
    val isCalling: Boolean
        get() = state == 1 || state == 3

    /** Talking: both sides are in the call. */
    val isBusy: Boolean
        get() = state == 1

    private val dispatcher = object : IRTCEventListener {
        override fun enterRoomSuc() = listeners.forEach { it.enterRoomSuc() }
        override fun exitRoom(errCode: Int) = listeners.forEach { it.exitRoom(errCode) }
        override fun onRemoteUserEnterRoom(userID: String?) = listeners.forEach { it.onRemoteUserEnterRoom(userID) }
        override fun onRemoteUserLeaveRoom(userID: String?, reason: Int) =
            listeners.forEach { it.onRemoteUserLeaveRoom(userID, reason) }

        override fun onRoomError(errCode: Int, errMsg: String?, extInfo: Bundle?) =
            listeners.forEach { it.onRoomError(errCode, errMsg, extInfo) }

        override fun onRecvCustomCommand(userID: String?, command: String?, message: String?) =
            listeners.forEach { it.onRecvCustomCommand(userID, command, message) }

        override fun onConnectionLost() = listeners.forEach { it.onConnectionLost() }
    }

    private fun engine(): IAVRTCEngine = engine ?: RctEngineFactory.createAVRTC().also {
        it.init(BasicConfig.INSTANCE.appContext)
        it.setRTCEventListener(dispatcher)
        engine = it
    }

    fun addListener(listener: IRTCEventListener?) {
        if (listener != null) listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: IRTCEventListener?) {
        if (listener != null) listeners.remove(listener)
    }

    /** Joins the call's room as the user. */
    fun enterRoom(roomId: String?) {
        val uid = CoreManager.getCore(IAuthCore::class.java)?.currentUid ?: 0L
        engine().enterRoom(RoomParams(roomId.orEmpty(), uid.toString()))
    }

    fun startLocalPreview(view: Any?) {
        if (view != null) engine().startLocalPreview(ZegoCanvas(view))
    }

    fun updateLocalView(view: Any?) {
        engine().updateLocalView(if (view == null) null else ZegoCanvas(view))
    }

    fun startPublishingStream(streamId: String?) {
        if (!streamId.isNullOrEmpty()) engine().startPublishingStream(streamId)
    }

    fun startPlayingStream(streamId: String?, view: Any?) {
        if (streamId.isNullOrEmpty() || view == null) return
        playingStreamId = streamId
        engine().startPlayingStream(streamId, ZegoCanvas(view))
    }

    /** Shows the remote stream in view (after the views swapped). */
    fun updatePlayingView(view: Any?) {
        val streamId = playingStreamId ?: return
        if (view != null) engine().startPlayingStream(streamId, ZegoCanvas(view))
    }

    /** Tags the published stream with how the call ended (endType), so the server can tell. */
    @JvmOverloads
    fun setStreamExtra(streamId: String, endType: Int? = 0) {
        engine().setStreamExtraInfo("{\"streamId\":\"$streamId\",\"endType\":${endType ?: 0}}")
    }

    /** Ends the call: stops both streams and the preview, leaves the room and goes idle. */
    fun exitRoomWithStop() {
        engine?.let { e ->
            playingStreamId?.let { e.stopPlayingStream(it) }
            e.stopPublishingStream()
            e.stopLocalPreview()
            e.exitRoom()
        }
        playingStreamId = null
        state = 0
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance: AVRTCEngineManager by lazy { AVRTCEngineManager() }

        @JvmStatic
        fun getInstance(): AVRTCEngineManager = instance
    }
}
