package com.pelridor.selnerex.common.ui.me.user.badge

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**
 * Carries only uid and avatar for entries of NewBadgeDetailDataBean.badgeTopUsers.
 */
@Keep
@Parcelize
data class NewBadgeDetailUser(
    val uid: String? = "",
    val avatar: String? = "",
) : Parcelable, Serializable
