// Stand-in for ZEGO Express (im.zego.zegoexpress) constants.ZegoUpdateType: whether users / streams were added or deleted.
package im.zego.zegoexpress.constants;

public enum ZegoUpdateType {
    ADD, DELETE
}
