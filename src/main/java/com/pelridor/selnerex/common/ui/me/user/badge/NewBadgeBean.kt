/*
 * Holds one badge's data, with its worn, owned and usable flags stored as Int codes (1 means yes)
 * and read through Boolean helpers. It can be passed between Android components as a Parcelable,
 * and it also implements Serializable. Each time the large image URL is read, it is looked up in
 * AllBadgeCache by badgeId. writeToParcel and CREATOR must keep the same field order and types.
 */
package com.pelridor.selnerex.common.ui.me.user.badge

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class NewBadgeBean(
        val badgeMainId: String? = "",
        val badgeId: String? = "",
        val picUrl: String? = "",
        val badgeBanner: String? = "",
        val obtainTimestamp: Long = 0,
        var isUse: Int? = 0, //0:未佩戴  1:已佩戴
        val isOwn: Int? = 0, //0:未拥有  1:已拥有
        val isCanUse: Int? = 0, //0:不可使用  1:可使用
        val desc: String? = "",
        val notice: String? = "",
        val badgeNumValue:String? = "",
        val level:String? = "",

        var isSelected :Boolean =false

) : Parcelable, Serializable {

        //徽章-大图
        val badgeBigPicUrl:String?
                get() {
                        // Uses the cached URL only when it is non-blank. A null or blank cache
                        // result falls back to picUrl, so a blank cached entry never hides the
                        // normal picture.
                        return AllBadgeCache.getBadgeBigPicUrlById(badgeId)?.let {
                                if(it.isNotBlank()) it else picUrl
                        } ?: picUrl
                }

        fun updateDressUpStatus(isDressUp: Boolean) {
                // Writes the 1/0 code that isDressedUP compares against, so the two stay
                // consistent.
                isUse = if (isDressUp) 1 else 0
        }

        fun isOwned(): Boolean {
                return 1 == isOwn
        }

        fun isDressedUP(): Boolean {
                return 1 == isUse
        }

        fun isCanDressUp(): Boolean {
                return 1 == isCanUse
        }

        fun isInValid(): Boolean {
                // A placeholder() bean has "" for both ids, so it always reports invalid.
                return badgeMainId.isNullOrBlank() || badgeId.isNullOrBlank()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(badgeMainId)
                parcel.writeString(badgeId)
                parcel.writeString(picUrl)
                parcel.writeString(badgeBanner)
                parcel.writeLong(obtainTimestamp)
                // writeValue is used for the nullable Ints so that null survives the round trip.
                // readValue in CREATOR must read them back in the same order.
                parcel.writeValue(isUse)
                parcel.writeValue(isOwn)
                parcel.writeValue(isCanUse)
                parcel.writeString(desc)
                parcel.writeString(notice)
                parcel.writeString(badgeNumValue)
                parcel.writeString(level)
                // The Boolean is sent as 1 or 0. CREATOR turns only 1 back into true.
                parcel.writeInt(if (isSelected) 1 else 0)
        }

        override fun describeContents() = 0

        companion object {
                fun placeholder(): NewBadgeBean {
                        return NewBadgeBean()
                }

                @JvmField
                val CREATOR = object : Parcelable.Creator<NewBadgeBean> {
                        // Arguments are positional and follow the constructor order. Reordering
                        // them here or in writeToParcel would silently mix up the fields.
                        override fun createFromParcel(parcel: Parcel) = NewBadgeBean(
                                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                                parcel.readLong(), parcel.readValue(Int::class.java.classLoader) as Int?,
                                parcel.readValue(Int::class.java.classLoader) as Int?,
                                parcel.readValue(Int::class.java.classLoader) as Int?, parcel.readString(),
                                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 1
                        )

                        override fun newArray(size: Int) = arrayOfNulls<NewBadgeBean>(size)
                }
        }
}
