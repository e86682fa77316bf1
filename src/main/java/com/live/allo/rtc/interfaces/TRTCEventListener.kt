package com.live.allo.rtc.interfaces

import com.tencent.trtc.TRTCCloudDef

import java.util.ArrayList

/**
 * @hint rtc 实现的音视频服务提供商
 * @notes 可以继承重写实现 Default 的，防止耦合服务商的细节问题
 */
interface TRTCEventListener : IRTCEventListener {
    /**
     * 其他用户入语音频
     *
     * @param available：音频是否可用
     * @param userID：用户ID
     */
    fun onUserAudioAvailable(userID: String?, available: Boolean)

    /**
     * 语音音量大小变化
     */
    fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int)

    /**
     * 网络质量回调
     * @param trtcQuality 云端的实时统计数据
     */
    fun onNetworkQuality(trtcQuality: TRTCCloudDef.TRTCQuality?)
}
