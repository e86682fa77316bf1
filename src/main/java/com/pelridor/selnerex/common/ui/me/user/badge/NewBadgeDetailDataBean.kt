package com.pelridor.selnerex.common.ui.me.user.badge

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Keep
@Parcelize
data class NewBadgeDetailDataBean(
    val uid: String? = "",
    val nick: String? = "",
    val avatar: String? = "",
    val vipLevel: Int? = 0,
    val userLevel: Int? = 0,
    val badgeTopUsers: List<NewBadgeDetailUser>? = emptyList(),
    val badges: List<NewBadgeBean>? = emptyList(),
    val userNumValue: String? = "",
) : Parcelable, Serializable {

    /**
     * First badge, or null when the list is null or empty.
     */
    fun getBadgeBean(): NewBadgeBean? {
        if (badges.isNullOrEmpty()) {
            return null
        }
        return badges[0]
    }

    // 获取穿戴上的勋章banner地址
    fun getDressedUpBadgePicUrl(): String? {
        if (badges.isNullOrEmpty()) {
            return null
        }
        // Yields -1 when no badge has isUse == 1, so nothing worn gives null; only the first worn
        // badge counts.
        val index = badges.indexOfFirst { it.isUse == 1 }
        return if (index == -1 || index >= badges.size) null else badges[index].badgeBanner
    }
}
