// Stand-in for ZEGO Express (im.zego.zegoexpress) constants.ZegoAudioCodecID: audio codec choice.
package im.zego.zegoexpress.constants;

public enum ZegoAudioCodecID {
    LOW3
}
