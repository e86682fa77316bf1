package com.pelridor.selnerex.common.ui.me.user.badge

import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class NewBadgeNextBadge(
    val badge: String? = "",
): Parcelable, Serializable
