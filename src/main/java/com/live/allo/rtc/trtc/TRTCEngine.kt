/*
 * Wraps the TRTC SDK behind IRtcEngine for voice-chat rooms. A single shared instance from
 * getInstance creates the SDK cloud in init, joins a room with local audio capture, and offers
 * controls for mute, volume, role, ear monitoring, background music and recording. Every call goes
 * through mTRTCCloud or effectManager, which exist only between init and exitRoom; outside that
 * window the controls return without acting and the getters return fallback values. SDK callbacks
 * reach InternalListener, which init installs; it logs some of them and forwards them to the
 * TRTCEventListener given to setRtcEventListener. Callers therefore need init before enterRoom,
 * and must call init again after each exitRoom.
 */
package com.live.allo.rtc.trtc

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.live.allo.rtc.RoomParams
import com.live.allo.rtc.interfaces.IRtcEngine
import com.live.allo.rtc.interfaces.TRTCEventListener
import com.live.allo.rtc.utils.RTCLogger
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.liteav.device.TXDeviceManager
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import java.util.ArrayList
import kotlin.jvm.JvmStatic

class TRTCEngine : IRtcEngine {
    companion object {

        private var mTRTCEngine: TRTCEngine? = null

        @JvmStatic
        fun getInstance(): TRTCEngine {
            // The outer check skips the lock once the instance exists, and the inner check stops
            // two threads that both passed it from each building an engine.
            if (mTRTCEngine == null) {
                synchronized(TRTCEngine::class.java) {
                    if (mTRTCEngine == null) {
                        mTRTCEngine = TRTCEngine()
                    }
                }
            }
            // The blocks above always assign the field before this point, so the non-null
            // assertion holds.
            return mTRTCEngine!!
        }
    }

    private val TAG = "TRTCEngine"

    // 腾讯云应用
    val TX_APPID = 1400794385

    // 腾讯云密钥
    val TX_SECRETKEY = "YOUR_TX_SECRET_KEY"

    /**
     * Non-null only from init until exitRoom, so each method checks it first.
     */
    private var mTRTCCloud: TRTCCloud? = null

    // 进房参数
    private var mTrtcParams: TRTCCloudDef.TRTCParams? = null
    /**
     * Every callback forwarded by InternalListener goes here, and callbacks that arrive while it
     * is null are dropped.
     */
    private var eventListener: TRTCEventListener? = null

    // 音乐播放状态
    private var playProgress: Long = 0
    /**
     * Holds the id of the last track started; stop, pause and resume act on this id rather than
     * taking one as a parameter.
     */
    private var audioFileId = 0
    /**
     * Set by startPlayMusic and cleared by stopPlayMusic; it is read only to stop the previous
     * track before a new one starts.
     */
    private var isPlayMusic = false

    // 音频播放管理器
    private var effectManager: TXAudioEffectManager? = null
    private var isPauseMusic = false

    /**
     * 初始化腾讯云TRTC
     */
    override fun init(context: Context): IRtcEngine {
        // The same SDK object is returned until exitRoom calls destroySharedInstance.
        mTRTCCloud = TRTCCloud.sharedInstance(context)
        // The listener is installed here, so no room events are delivered before init runs.
        mTRTCCloud!!.setListener(InternalListener())
        val networkQosParam = TRTCCloudDef.TRTCNetworkQosParam()
        networkQosParam.preference = TRTCCloudDef.TRTC_VIDEO_QOS_PREFERENCE_SMOOTH
        networkQosParam.controlMode = 1
        mTRTCCloud!!.setNetworkQosParam(networkQosParam)
        // Taken from this cloud; exitRoom clears it together with mTRTCCloud so the two stay in
        // step.
        effectManager = mTRTCCloud!!.audioEffectManager
        return this
    }

    /**
     * 进入房间
     * @param params
     * @return
     */
    override fun enterRoom(params: RoomParams): Int {
        if (mTRTCCloud == null) {
            RTCLogger.e("[TRTC]enterRoom failed. mTRTCCloud=null")
            // The SDK is not touched on this path; -1000 is the only failure value this method
            // returns.
            return -1000
        }
        val trtcParams = TRTCCloudDef.TRTCParams()
        trtcParams.strRoomId = params.roomId
        trtcParams.userId = params.userId
        trtcParams.userSig = params.userSig
        trtcParams.role = params.userRole
        // Whatever params holds, the app id always comes from TX_APPID.
        trtcParams.sdkAppId = TX_APPID

        // The next steps start capture at speech quality, request volume reports every 2000 ms,
        // route playback to the speakerphone and then join in the voice-chatroom scene.
        RTCLogger.i("[TRTC] enterRoom params=$params")

        /**
         * 开启本地音频采集
         */
        mTRTCCloud!!.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH)

        /**
         * 开启音量大小提示
         */
        mTRTCCloud!!.enableAudioVolumeEvaluation(2000, false)

        /**
         * 设置音频路由
         */
        mTRTCCloud!!.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone.ordinal)

        /**
         * 进入房间，语音互动直播场景
         */
        mTRTCCloud!!.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM)
        RTCLogger.i("[TRTC] enterRoom trtcParams=$trtcParams")

        // A return of 0 only means the join was requested; the outcome arrives later in
        // onEnterRoom.
        return 0
    }


    /**
     * 静音本地的音频(即上行)
     * @param mute
     */
    override fun muteLocalAudio(mute: Boolean) {
        // Like the other setters, this returns silently before init or after exitRoom.
        mTRTCCloud ?: return;
        mTRTCCloud!!.muteLocalAudio(mute)
    }

    /**
     * 静音远端的音频(即下行)
     * @param uid
     * @param mute
     */
    override fun muteRemoteAudio(uid: String, mute: Boolean) {
        mTRTCCloud ?: return;
        mTRTCCloud!!.muteRemoteAudio(uid, mute)
    }

    /**
     * 静音所有的音频(即下行)
     * @param mute
     */
    override fun muteAllRemoteAudio(mute: Boolean) {
        mTRTCCloud ?: return;
        mTRTCCloud!!.muteAllRemoteAudio(mute)
    }


    /**
     * 退出房间
     */
    override fun exitRoom() {
        if (mTRTCCloud != null) {
            mTRTCCloud?.stopLocalAudio()
            mTRTCCloud?.exitRoom()
            // The listener is detached before the instance is destroyed, so later SDK events no
            // longer reach InternalListener.
            mTRTCCloud?.setListener(null)
        }
        // These steps run even when no cloud existed. Afterwards every control does nothing and
        // getAudioCaptureVolume returns -1 until init runs again.
        mTRTCCloud = null
        effectManager = null
        TRTCCloud.destroySharedInstance()
    }

    /**
     * 设置音频采集音量
     * @param volume
     */
    override fun setAudioCaptureVolume(volume: Int) {
        mTRTCCloud ?: return;
        mTRTCCloud!!.setAudioCaptureVolume(volume)
    }

    /**
     * 设置接收音频音量
     * @param uid
     * @param volume
     */
    override fun setRemoteAudioVolume(uid: String, volume: Int) {
        mTRTCCloud ?: return;
        mTRTCCloud!!.setRemoteAudioVolume(uid, volume)
    }


    /**
     * 获取音频采集音量(即音频上行音量)
     * @return
     */
    override fun getAudioCaptureVolume(): Int? {
        if (mTRTCCloud == null) {
            // -1 marks that no engine exists, which keeps it apart from a real capture volume.
            return -1
        }
        return mTRTCCloud?.audioCaptureVolume
    }


    /**
     * 是否允许耳返
     */
    override fun enableAudioEarMonitoring(enable: Boolean) {
        // Ear monitoring relies on effectManager rather than mTRTCCloud, so both are available
        // only after init.
        effectManager ?: return;
        effectManager!!.enableVoiceEarMonitor(enable)
    }

    /**
     * 设置耳返音量
     */
    override fun setVoiceEarMonitorVolume(volume: Int) {
        effectManager ?: return;
        effectManager!!.setVoiceEarMonitorVolume(volume)
    }

    /**
     * 切换角色 20--主播,21--观众
     * @param isAnchor
     */
    override fun switchRole(isAnchor: Boolean) {
        mTRTCCloud ?: return;
        // true sends role 20 and false sends 21. An anchor then restarts capture at default
        // quality, unlike the speech quality used in enterRoom, and an audience member stops
        // capture.
        mTRTCCloud!!.switchRole(if (isAnchor) 20 else 21)
        if (isAnchor) {
            mTRTCCloud?.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT)
        } else {
            mTRTCCloud?.stopLocalAudio()
        }
    }

    /**
     * 设置TRTC事件监听回调
     * @param listener
     */
    override fun setRtcEventListener(listener: TRTCEventListener) {
        // Replaces any earlier listener. It may be set before or after init, because callbacks
        // read the field at delivery time.
        eventListener = listener
    }

    /**
     * RTC通话事件监听,例如网络质量/麦克风授权等
     */
    inner class InternalListener : DefaultTRTCCloudListener() {

        /**
         * A negative result clears mTrtcParams and returns, and a positive result calls
         * enterRoomSuc. A result of exactly 0 does neither.
         */
        override fun onEnterRoom(result: Long) {
            super.onEnterRoom(result)
            Log.d(TAG, "EnterRoom---$result")
            if (result < 0) {//进房失败
                mTrtcParams = null
                return
            } else {
                if (eventListener != null && result > 0) {
                    eventListener?.enterRoomSuc()
                }
            }
            val params = mTrtcParams ?: return;


        }

        override fun onExitRoom(reason: Int) {
            super.onExitRoom(reason)
            Log.d(TAG, "ExitRoom---$reason")
            // Cleared on every exit, whatever the reason.
            mTrtcParams = null
        }

        override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
            super.onError(errCode, errMsg, extraInfo)
            // Every error reaches the listener before the when block, so the codes below only
            // choose a log line.
            eventListener?.onRoomError(errCode, errMsg, extraInfo)
            when (errCode) {
                -3301 -> {
                    Log.e(TAG, "-----进房失败")
                }
                -1301, -1314, -1315, -1316 -> {
                    Log.e(TAG, "-----摄像头 error")
                }
                -3320 -> {
                    Log.e(TAG, "-----sig error")
                }
            }
        }

        /**
         * 监听回调:当前成员音量
         */
        override fun onUserVoiceVolume(
            userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?,
            totalVolume: Int
        ) {
            super.onUserVoiceVolume(userVolumes, totalVolume)
            Log.d(TAG, "onUserVoiceVolume---$totalVolume===")
            // The SDK's list is passed through unchanged and may be null.
            eventListener?.onUserVoiceVolume(userVolumes, totalVolume)
        }

        /**
         * 网络变化
         */
        override fun onNetworkQuality(
            localQuality: TRTCCloudDef.TRTCQuality?,
            remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>?
        ) {
            super.onNetworkQuality(localQuality, remoteQuality)
            // Only the local quality is forwarded; the remote list is dropped.
            eventListener?.onNetworkQuality(localQuality)
        }

        /**
         * 远程用户，进入房间后，本地回调
         */
        override fun onRemoteUserEnterRoom(userId: String?) {
            super.onRemoteUserEnterRoom(userId)
            // A user id of "0" is filtered out here and on leave, so the listener never sees that
            // user.
            if (TextUtils.equals(userId, "0")) return
            Log.d(TAG, "onRemoteUserEnterRoom---$userId")
            eventListener?.onRemoteUserEnterRoom(userId)
        }

        /**
         * 远程用户，离开房间
         */
        override fun onRemoteUserLeaveRoom(userId: String?, reason: Int) {
            super.onRemoteUserLeaveRoom(userId, reason)
            if (TextUtils.equals(userId, "0")) return
            Log.d(TAG, "onRemoteUserLeaveRoom---$userId===$reason")
            eventListener?.onRemoteUserLeaveRoom(userId, reason)
        }

        /**
         * 远程用户音频是否可用
         */
        override fun onUserAudioAvailable(userId: String?, available: Boolean) {
            super.onUserAudioAvailable(userId, available)
            eventListener?.onUserAudioAvailable(userId, available)
        }

        /**
         * 网络连接错误
         */
        override fun onConnectionLost() {
            super.onConnectionLost()
            eventListener?.onConnectionLost()
        }

        override fun onWarning(warningCode: Int, warningMsg: String?, extraInfo: Bundle?) {
            super.onWarning(warningCode, warningMsg, extraInfo)
            // Warnings are not forwarded; only the microphone codes below produce a log line.
            checkMicStatus(warningCode)
        }

        private fun checkMicStatus(warningCode: Int) {
            when (warningCode) {
                //未授权麦克风权限
                1203, 1204, 1205 -> {
                    Log.d(TAG, "------麦克风未授权")
                }
            }
        }
    }

    /**
     * 播放音乐
     * @param audioFileId     音频ID
     * @param filePath        文件路径
     * @param publish         是否将音乐传到对端
     */
    override fun startPlayMusic(audioFileId: Int, filePath: String, publish: Boolean) {
        effectManager ?: return
        // Example: while track 3 plays, startPlayMusic(5, …) first stops track 3, because
        // audioFileId is still 3, and only then sets audioFileId to 5.
        if (isPlayMusic) {
            stopPlayMusic()
        }
        this.audioFileId = audioFileId
        val params = TXAudioEffectManager.AudioMusicParam(this.audioFileId, filePath)
        params.publish = publish
        effectManager?.startPlayMusic(params)
        isPlayMusic = true
        // The observer is keyed by the same id as the track. Only progress is kept; start and
        // completion are ignored, so isPlayMusic stays true after a track ends on its own.
        effectManager?.setMusicObserver(
            this.audioFileId,
            object : TXAudioEffectManager.TXMusicPlayObserver {
                override fun onStart(id: Int, errCode: Int) {}
                override fun onPlayProgress(id: Int, curTimestamp: Long, totalTimestamp: Long) {
                    // Each report overwrites the value. Nothing resets it on stop, so
                    // currentPlayProgress keeps the last position.
                    playProgress = curTimestamp
                }

                override fun onComplete(id: Int, errCode: Int) {}
            })
    }

    /**
     * 获取音乐播放ID
     */
    override val currentPlayMusicId get() = audioFileId
    /**
     * Both getters return the last stored values, even after the music has stopped.
     */
    override val currentPlayProgress get() = playProgress

    override fun getMusicDurationInMS(filePath: String): Long? {
        // Returns 0 when there is no effectManager; a null result is possible only through the
        // safe call's type.
        effectManager ?: return 0L
        return effectManager?.getMusicDurationInMS(filePath)
    }

    override fun stopPlayMusic() {
        effectManager ?: return
        // Stops the track held in audioFileId, which is the last one started.
        effectManager!!.stopPlayMusic(audioFileId)
        isPlayMusic = false
    }

    /**
     * 跳转指定播放位置
     * @param musicId         音乐ID
     * @param pts             单位ms
     * 例如开始播放一首歌曲之后，您想直接从2分钟46秒500毫秒开始播放，参数应该传60*1000 * 2 + 46 * 1000 + 500。
     */
    override fun seekMusicToPosInMS(musicId: Int, pts: Int) {
        effectManager ?: return
        // Unlike stop, pause and resume, this seeks the id passed in, which may differ from
        // audioFileId.
        effectManager!!.seekMusicToPosInMS(musicId, pts)
    }

    override fun resumePlayMusic() {
        effectManager ?: return
        // Acts on audioFileId and clears isPauseMusic; pausePlayMusic below sets it.
        effectManager!!.resumePlayMusic(audioFileId)
        isPauseMusic = false
    }

    override fun pausePlayMusic() {
        effectManager ?: return
        effectManager!!.pausePlayMusic(audioFileId)
        isPauseMusic = true
    }

    /**
     * 设置全局背景音乐的音量
     * @param volume 音量
     */
    override fun setAllMusicVolume(volume: Int) {
        effectManager ?: return
        // Applies to every music track together, not just the one in audioFileId.
        effectManager!!.setAllMusicVolume(volume)
    }

    /**
     * 开始录制音频
     */
    override fun startAudioRecording(filePath: String) {
        // Without an engine, the recording request is dropped silently.
        if (mTRTCCloud == null) {
            return
        }

        val params = TRTCCloudDef.TRTCAudioRecordingParams()
        params.filePath = filePath
        params.recordingContent = 0x1 // 仅录制本地的声音
        mTRTCCloud?.startAudioRecording(params)
    }

    /**
     * 停止录制音频
     */
    override fun stopAudioRecording() {
        mTRTCCloud ?: return
        // Returns silently when no engine exists.
        mTRTCCloud!!.stopAudioRecording()
    }

}
