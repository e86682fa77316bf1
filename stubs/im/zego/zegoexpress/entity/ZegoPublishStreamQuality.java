// Stand-in for ZEGO Express (im.zego.zegoexpress) entity.ZegoPublishStreamQuality: quality of the published stream (the stand-in engine reports none).
package im.zego.zegoexpress.entity;

public class ZegoPublishStreamQuality {
}
