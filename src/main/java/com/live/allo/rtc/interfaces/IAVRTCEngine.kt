package com.live.allo.rtc.interfaces

/**
 * @hint 可自由定制基于 rtc 的 音视频引擎，因为可能遇到不同平台的差异
 */
interface IAVRTCEngine : IEngine {

    /**
     * 设置事件监听
     *
     * @param listener 监听器
     */
    fun setRTCEventListener(listener: IRTCEventListener)

    /**
     * 添加事件监听
     *
     * @param listener 监听器
     */
    fun addEventListener(listener: Any?)

    /**
     * 移除事件监听
     *
     * @param listener 监听器
     */
    fun removeEventListener(listener: Any?)

    /**
     * 静音本地视频
     *
     * @param muted true 表示静音，false 表示取消静音
     */
    fun muteLocalVideo(muted: Boolean, view: Any?)

    /**
     * 开始发布直播流
     *
     * @param streamID    要发布的直播流的ID
     * @vars value 直播流的URI
     */
    fun startPublishingStream(streamID: String, vararg value: Any?)


    /**
     * 更新播放视图
     *
     * @vars id 直播流的ID
     * @param value 播放视图
     */
    fun updatePlayingView(id: String, vararg value: Any?)

    /**
     * 停止本地预览
     */
    fun stopLocalPreview()

    /**
     * 开始播放直播流
     *
     * @param id    播放直播流的ID
     * @vars value    播放直播流的URL
     */
    fun startPlayingStream(id: String, vararg value: Any?)

    /**
     * 开始本地预览
     *
     * @param value    预览的 uri 有的做画面叠加会用到，根据情况定制为 view
     */
    fun startLocalPreview(vararg value: Any?)

    /**
     * 停止播放直播流
     *
     * @param streamID 要停止播放的直播流的ID
     */
    fun stopPlayingStream(streamID: String, view: Any? = null)

    /**
     * view is Any? so each provider can take its own view class and cast it. Unlike
     * stopPlayingStream it has no default, so callers pass null explicitly when there is no view.
     */
    fun updateLocalView(view: Any?)

    /**
     * 停止发布直播流
     */
    fun stopPublishingStream()

    /**
     * 设置流的额外信息
     *
     * @param extra  要设置额外信息的直播流的ID
     * @vars value 额外信息
     */
    fun setStreamExtraInfo(extra: String, vararg value: Any?)
}
