// Stand-in for ZEGO Express (im.zego.zegoexpress) constants.ZegoPublishChannel: publish channel.
package im.zego.zegoexpress.constants;

public enum ZegoPublishChannel {
    MAIN
}
