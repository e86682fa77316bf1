package com.pelridor.xchat_core.login.bean

import android.os.Parcel
import android.os.Parcelable
import com.ellevik.ybcomponent.base.adapter.IItemData

/**
 * A country a phone number can belong to: its dialling code, names, two- and three-letter codes,
 * flag (a drawable name or a picture address) and the pattern a local number must match.
 * Handed back by the area picker as the "area" extra.
 */
class AreaItemBean(
    var areaName: String? = null,
    var arName: String? = null,
    var twoCode: String? = null,
    var threeCode: String? = null,
    var areaCode: String? = null,
    var icon: String? = null,
    var regex: String? = null
) : IItemData, Parcelable, java.io.Serializable {

    /** Takes over every field of other (a null other changes nothing). */
    fun update(other: AreaItemBean?) {
        other ?: return
        areaName = other.areaName
        arName = other.arName
        twoCode = other.twoCode
        threeCode = other.threeCode
        areaCode = other.areaCode
        icon = other.icon
        regex = other.regex
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(areaName)
        dest.writeString(arName)
        dest.writeString(twoCode)
        dest.writeString(threeCode)
        dest.writeString(areaCode)
        dest.writeString(icon)
        dest.writeString(regex)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "AreaItemBean(areaName=$areaName, areaCode=$areaCode, threeCode=$threeCode)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AreaItemBean> = object : Parcelable.Creator<AreaItemBean> {
            override fun createFromParcel(source: Parcel): AreaItemBean = AreaItemBean(
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString()
            )

            override fun newArray(size: Int): Array<AreaItemBean?> = arrayOfNulls(size)
        }
    }
}
