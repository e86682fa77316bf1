/*
 * Holds one level task as read-only values. Only missionUrl, iosScheme and androidScheme may be
 * null, and equality covers all eleven fields.
 */
package com.pelridor.xchat_core.level.bean

import java.io.Serializable

data class LevelTaskBean(
    val uid: String,
    val missionName: String,
    val missionId: String,
    val missionUrl: String?,
    val exp: Int,
    val missionStatus: Int,
    val missionNo: Int,
    val countLimit: Int,
    val limitType: Int,
    val iosScheme: String?,
    val androidScheme: String?
) : Serializable {

}
