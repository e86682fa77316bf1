// Stand-in for ZEGO Express (im.zego.zegoexpress) constants.ZegoScenario: engine scenario.
package im.zego.zegoexpress.constants;

public enum ZegoScenario {
    STANDARD_VIDEO_CALL
}
