/*
 * Holds one user's badge detail: identity, levels, top users and a badge list. It can be passed
 * between Android components through Parcel or Java serialization. The two lookup methods each
 * pick one badge from the list. writeToParcel and CREATOR must keep the same field order, because
 * Parcel values are read back by position.
 */
package com.pelridor.selnerex.common.ui.me.user.badge

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

@Keep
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
     * Returns the first badge, or null when the list is null or empty.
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
        // indexOfFirst gives -1 when no badge has isUse == 1 and picks the earliest match if
        // several do; for isUse values [0, 1, 1] the index is 1.
        val index = badges.indexOfFirst { it.isUse == 1 }
        return if (index == -1 || index >= badges.size) null else badges[index].badgeBanner
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(nick)
        parcel.writeString(avatar)
        // writeValue keeps a null level distinct from 0, which plain writeInt could not, and
        // readValue restores it with a cast to Int?.
        parcel.writeValue(vipLevel)
        parcel.writeValue(userLevel)
        parcel.writeTypedList(badgeTopUsers)
        parcel.writeTypedList(badges)
        parcel.writeString(userNumValue)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<NewBadgeDetailDataBean> {
        /**
         * Reads each field in exactly the order writeToParcel wrote it.
         */
        override fun createFromParcel(parcel: Parcel) = NewBadgeDetailDataBean(
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?, parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.createTypedArrayList(NewBadgeDetailUser), parcel.createTypedArrayList(NewBadgeBean.CREATOR),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<NewBadgeDetailDataBean>(size)
    }
}
