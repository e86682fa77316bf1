// Stand-in for ZEGO Express (im.zego.zegoexpress) entity.ZegoPlayerConfig: options for playing a stream (the project only passes it through).
package im.zego.zegoexpress.entity;

public class ZegoPlayerConfig {
}
