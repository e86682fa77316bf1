/*
 * Carries one top user's uid and avatar within the badge detail. Its own Parcel creator lets the
 * outer bean write and read typed lists of these users.
 */
package com.pelridor.selnerex.common.ui.me.user.badge

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class NewBadgeDetailUser(
    val uid: String? = "",
    val avatar: String? = "",
) : Parcelable, Serializable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(avatar)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<NewBadgeDetailUser> {
        /**
         * Reads uid and then avatar, matching the order that writeToParcel writes them.
         */
        override fun createFromParcel(parcel: Parcel) = NewBadgeDetailUser(parcel.readString(), parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<NewBadgeDetailUser>(size)
    }
}
