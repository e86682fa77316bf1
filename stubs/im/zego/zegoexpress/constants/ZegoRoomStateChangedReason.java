// Stand-in for ZEGO Express (im.zego.zegoexpress) constants.ZegoRoomStateChangedReason: why the room state changed.
package im.zego.zegoexpress.constants;

public enum ZegoRoomStateChangedReason {
    LOGINED, RECONNECTED, LOGOUT, KICK_OUT, LOGIN_FAILED
}
