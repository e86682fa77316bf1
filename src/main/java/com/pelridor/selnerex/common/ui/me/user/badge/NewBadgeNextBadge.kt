/*
 * Carries one nullable badge string that can move through a Parcel, where it is written and read
 * back as a single string, or through Java serialization.
 */
package com.pelridor.selnerex.common.ui.me.user.badge

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class NewBadgeNextBadge(
    val badge: String? = "",
): Parcelable, Serializable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(badge)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<NewBadgeNextBadge> {
        /**
         * Reads back the one string that writeToParcel writes, so both sides must keep the same
         * field order if fields are added.
         */
        override fun createFromParcel(parcel: Parcel) = NewBadgeNextBadge(parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<NewBadgeNextBadge>(size)
    }
}
