// Stand-in for ZEGO Express (im.zego.zegoexpress) entity.ZegoAudioConfig: audio encoding options.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioCodecID;

public class ZegoAudioConfig {
    public ZegoAudioCodecID codecID;
    /** kbps */
    public int bitrate;
}
