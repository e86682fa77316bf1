// Stand-in for ZEGO Express (im.zego.zegoexpress) constants.ZegoNetworkMode: the device's network mode.
package im.zego.zegoexpress.constants;

public enum ZegoNetworkMode {
    OFFLINE
}
