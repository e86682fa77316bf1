// Stand-in for Tencent TRTC (com.tencent.liteav.device) TXDeviceManager: holds the audio route type.
package com.tencent.liteav.device;

public interface TXDeviceManager {
    /** Where audio plays (TRTCCloud.setAudioRoute takes the ordinal). */
    enum TXAudioRoute {
        TXAudioRouteSpeakerphone
    }
}
