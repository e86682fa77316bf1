/*
 * Carries a user's level and experience values, and can pass between Android components as
 * Serializable or as Parcelable. The parcel constructor reads the fields in the same order
 * writeToParcel writes them: three strings, an int, four strings, then an int. A field that is
 * added or moved must change in both places at the same position. The CREATOR companion is what
 * Android uses to rebuild instances from a parcel.
 */
package com.pelridor.xchat_core.level.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.NonNull

import java.io.Serializable

data class LevelExpBean(val uid: String,
                        val nickName: String,
                        val avatar:String,
                        val level:Int,
                        val levelName:String,
                        var userExp:String,
                        val levelExp:String,
                        val nextExp:String,
                        val vipLevel:Int):Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(nickName)
        parcel.writeString(avatar)
        parcel.writeInt(level)
        parcel.writeString(levelName)
        parcel.writeString(userExp)
        parcel.writeString(levelExp)
        parcel.writeString(nextExp)
        parcel.writeInt(vipLevel)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    @NonNull
    override fun toString(): String {
        return "LevelExpBean(uid='$uid', nickName='$nickName', avatar='$avatar', level=$level, levelName='$levelName', userExp='$userExp', levelExp='$levelExp', nextExp='$nextExp', vipLevel=$vipLevel)"
    }

    companion object CREATOR : Parcelable.Creator<LevelExpBean> {
        override fun createFromParcel(parcel: Parcel): LevelExpBean {
            return LevelExpBean(parcel)
        }

        /**
         * The array starts with every entry null, ready to be filled with rebuilt instances.
         */
        override fun newArray(size: Int): Array<LevelExpBean?> {
            return arrayOfNulls<LevelExpBean>(size)
        }
    }
}
