/*
 * Holds one badge as a Serializable record; every field is nullable, yet defaults to an empty
 * string or zero when omitted.
 */
package com.pelridor.selnerex.common.ui.me.user.badge

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class BadgeInfo(
    val id: String? = "",//徽章id
    val badgeMainId: String? = "",//徽章标识
    val badgeLevel: Int? = 0,//徽章等级
    val badgePicUrl: String? = "",//徽章图片
    val badgePicUrlAr: String? = "",
    val badgeLinePicUrl: String? = "",
    val badgeLinePicUrlAr: String? = "",
    val badgeMiniPicUrl: String? = "",//小图
    val createTimestamp: String? = "",
    val badgeStatus: Int? = 0,
) : Serializable
