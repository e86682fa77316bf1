/*
 * Hands out new engine instances: create returns a TRTCEngine as IRtcEngine, and createAVRTC
 * returns a ZegoRTCEngine as IAVRTCEngine.
 */
package com.live.allo.rtc

import com.live.allo.rtc.interfaces.IAVRTCEngine
import com.live.allo.rtc.interfaces.IRtcEngine
import com.live.allo.rtc.trtc.TRTCEngine
import com.live.allo.rtc.zegortc.ZegoRTCEngine

class RctEngineFactory {
    companion object {
        fun create(): IRtcEngine = TRTCEngine()

        fun createAVRTC(): IAVRTCEngine = ZegoRTCEngine()
    }
}
