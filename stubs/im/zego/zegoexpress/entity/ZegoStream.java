// Stand-in for ZEGO Express (im.zego.zegoexpress) entity.ZegoStream: a stream in the room (the stand-in engine has no remote streams).
package im.zego.zegoexpress.entity;

public class ZegoStream {
}
