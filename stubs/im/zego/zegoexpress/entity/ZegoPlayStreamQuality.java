// Stand-in for ZEGO Express (im.zego.zegoexpress) entity.ZegoPlayStreamQuality: quality of a played stream (the stand-in engine reports none).
package im.zego.zegoexpress.entity;

public class ZegoPlayStreamQuality {
}
