// Stand-in for ZEGO Express (im.zego.zegoexpress) entity.ZegoPublisherConfig: options for publishing a stream (the project only passes it through).
package im.zego.zegoexpress.entity;

public class ZegoPublisherConfig {
}
