package com.live.allo.rtc.interfaces

/**
 * @hint 可自由定制基于 rtc 的 音频处理引擎，因为可能遇到不同平台的差异
 */
interface IRtcEngine : IEngine {

    /**
     * 禁言所有远端用户的音频流
     *
     * @param muted：true表示禁言，false表示取消禁言
     */
    fun muteAllRemoteAudio(muted: Boolean)

    /**
     * 切换角色
     *
     * @param role：如果涉及业务逻辑、音视频引擎操作，返回清单：
     * @See UserRole
     */
    fun switchRole(role: Boolean)

    /**
     * 静音某个用户的音频流
     *
     * @param userId：设置静音 userId 用户
     * @param isMute：true表示静音，false表示取消静音
     */
    fun muteRemoteAudio(userId: String, isMute: Boolean)

    /**
     * 设置指定远端用户的音量大小
     *
     * @param who：对谁设置音量
     * @param volume：0-100，默认是 100
     */
    fun setRemoteAudioVolume(who: String, volume: Int)

    /**
     * 设置麦克风采集声音音量
     *
     * @param volume：0-100，默认是 100
     */
    fun setAudioCaptureVolume(volume: Int)

    /**
     * 播放音效或背景音乐
     *
     * @param id：id: 音乐 ID
     * @param path
     * @param publish：是否需要上行至云端
     */
    fun startPlayMusic(id: Int, path: String, publish: Boolean)

    /**
     * 停止播放背景音乐
     */
    fun stopPlayMusic()

    /**
     * Each recording started here is ended with stopAudioRecording.
     */
    fun startAudioRecording(path: String)

    fun stopAudioRecording()

    /**
     * Takes the provider-specific TRTCEventListener, unlike IAVRTCEngine.setRTCEventListener,
     * which takes the plain IRTCEventListener.
     */
    fun setRtcEventListener(listener: TRTCEventListener)

    /**
     * 暂停播放背景音乐
     */
    fun pausePlayMusic()

    /**
     * 恢复播放背景音乐
     */
    fun resumePlayMusic()

    /**
     * Nullable, so callers must handle a missing value. The setter accepts 0-100.
     */
    fun getAudioCaptureVolume(): Int?

    /**
     * 设置所有音乐的本地的音量和远端的音量大小
     *
     * @param volume：0-100，默认值：100
     */
    fun setAllMusicVolume(volume: Int)

    /**
     * 定位音效或背景音乐到指定位置
     *
     * @param id：id: 音乐 ID
     * @param timeMS：指定音乐 ID 想要设置到的新位置点，单位为毫秒
     */
    fun seekMusicToPosInMS(id: Int, timeMS: Int)

    /**
     * 设置耳返的音量大小
     *
     * @param volume：0-100，默认是 100
     */
    fun setVoiceEarMonitorVolume(volume: Int)

    /**
     * Progress and music id are read-only through this interface, since no setter is declared.
     * Playback changes go through startPlayMusic and seekMusicToPosInMS.
     */
    val currentPlayProgress: Long

    val currentPlayMusicId: Int

    /**
     * 启用/禁用耳返
     *
     * @param enable：如果设置为 YES，就允许打开音效/背景音乐耳返，否则不允许打开
     */
    fun enableAudioEarMonitoring(enable: Boolean)

    /**
     * 获取当前音乐的总时长，单位为ms
     *
     * @param filePath：本地文件路径或者在线的 http/https/ftp 等 URL
     */
    fun getMusicDurationInMS(filePath: String): Long?
}
