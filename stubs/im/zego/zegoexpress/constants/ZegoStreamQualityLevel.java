// Stand-in for ZEGO Express (im.zego.zegoexpress) constants.ZegoStreamQualityLevel: network quality level. The
// stand-in engine has no network to rate, so it reports none and the enum holds no levels.
package im.zego.zegoexpress.constants;

public enum ZegoStreamQualityLevel {
}
