/*
 * Carries the resource links used to show one rocket level, namely the launch animation, runway,
 * detail and entrance assets, keyed by rocketLevel.
 */
package com.pelridor.xchat_core.rocket.bean

import java.io.Serializable

/**
 * 火箭素材
 */
class RocketMaterial : Serializable {
    /**
     * This is a Long here, while RocketInfo.rocketLevel is an Int, so matching the two needs a
     * conversion.
     */
    var rocketLevel: Long = 0       //火箭等级
    var rocketFireMp4: String? = null   //火箭发射动画
    var rocketRunway: String? = null    //火箭房间跑道
    var rocketDetail: String? = null    //火箭详情资源
    var rocketEntrance: String? = null  //火箭入场资源
    override fun toString(): String {
        return "RocketMaterial(" +
                "rocketLevel=" + rocketLevel + ", " +
                "rocketFireMp4=" + rocketFireMp4 + ", " +
                "rocketRunway=" + rocketRunway + ", " +
                "rocketDetail=" + rocketDetail + ", " +
                "rocketEntrance=" + rocketEntrance + ")"
    }
}
