/*
 * A model of one gift category: an id, a title, a gift list and a colour string. It is both
 * Parcelable and Serializable, and Gson reads three of its fields under short names. copyItem and
 * deepCopy both pass each gift through GiftInfo.deepCopy into a new list, so the result never
 * shares the source's list object.
 */
package com.pelridor.selnerex.common.room.gift.box

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.netease.nim.uikit.bean.GiftInfo
import java.io.Serializable

@SuppressLint("ParcelCreator")
@Keep
data class GiftCategoryItem @JvmOverloads constructor(

        @SerializedName("id")
        var categoryId: Int = 0,
        @SerializedName("title")
        var categoryTitle: String = "",
        var categoryGifts: List<GiftInfo> = emptyList(),
        @SerializedName("color")
        var textColorStr: String = "#FFFFFF"

) : Parcelable, Serializable {

    /**
     * Joins the gift ids with commas and no trailing comma. For example, ids 3 and 7 give "3,7".
     */
    private fun getGiftIds(): String {
        val stringBuilder = StringBuilder()
        categoryGifts.forEachIndexed { index, giftInfo ->
            stringBuilder.append(giftInfo.giftId)
            if (index != categoryGifts.size - 1) stringBuilder.append(",")
        }
        return stringBuilder.toString()
    }

    /**
     * A null item is ignored. Otherwise id, title and gifts are overwritten in place.
     */
    fun copyItem(item: GiftCategoryItem?) {
        if (item == null) return
        this.categoryId = item.categoryId
        this.categoryTitle = item.categoryTitle
        val copyList = mutableListOf<GiftInfo>()
        if (item.categoryGifts.isNotEmpty()) {
            item.categoryGifts.forEach {
                val copy = GiftInfo.deepCopy(it)
                copyList.add(copy)
            }
        }
        this.categoryGifts = copyList
    }

    /**
     * Compares by category id alone. Title and gifts are ignored, unlike the data-class equals.
     */
    fun isSame(other: GiftCategoryItem?): Boolean {
        if (other == null) return false
        return categoryId == other.categoryId
    }

    override fun toString(): String {
        // For example, id 5, title Hot and gifts 3 and 7 print as (5,Hot,[3,7]).
        return "($categoryId,$categoryTitle,[${getGiftIds()}])"
    }

    /**
     * The write order here must match the read order in createFromParcel, or the fields are read
     * into the wrong slots.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(categoryId)
        parcel.writeString(categoryTitle)
        parcel.writeList(categoryGifts)
        parcel.writeString(textColorStr)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftCategoryItem> {
            // A null string read back becomes the constructor default: an empty title, or the
            // colour "#FFFFFF".
            override fun createFromParcel(parcel: Parcel) = GiftCategoryItem(
                parcel.readInt(), parcel.readString() ?: "",
                ArrayList<GiftInfo>().apply { parcel.readList(this, GiftInfo::class.java.classLoader) },
                parcel.readString() ?: "#FFFFFF"
            )

            override fun newArray(size: Int) = arrayOfNulls<GiftCategoryItem>(size)
        }

        fun deepCopy(toCopy: GiftCategoryItem): GiftCategoryItem {
            val copy = GiftCategoryItem()
            copy.categoryId = toCopy.categoryId
            copy.categoryTitle = toCopy.categoryTitle
            val copyList = mutableListOf<GiftInfo>()
            if (toCopy.categoryGifts.isNotEmpty()) {
                toCopy.categoryGifts.forEach {
                    val copyInfo = GiftInfo.deepCopy(it)
                    copyList.add(copyInfo)
                }
            }
            copy.categoryGifts = copyList
            return copy
        }
    }
}
