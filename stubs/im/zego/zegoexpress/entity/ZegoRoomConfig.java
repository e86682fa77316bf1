// Stand-in for ZEGO Express (im.zego.zegoexpress) entity.ZegoRoomConfig: room login options.
package im.zego.zegoexpress.entity;

public class ZegoRoomConfig {
    /** Whether onRoomUserUpdate reports other users joining and leaving. */
    public boolean isUserStatusNotify;
}
