/*
 * Pairs a pirUrl string with an int mtype and moves them through Android Parcels or Java
 * serialization. writeToParcel, the protected constructor and readFromParcel all use the order
 * pirUrl then mtype, so a change to one must be mirrored in the other two. The fixed
 * serialVersionUID keeps Java-serialized data readable while the class keeps compatible fields.
 */
package com.pelridor.xchat_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class RoomMedalVO implements Serializable, Parcelable {
    public static final Creator<RoomMedalVO> CREATOR = new Creator<RoomMedalVO>() {
        @Override
        public RoomMedalVO createFromParcel(Parcel in) {
            return new RoomMedalVO(in);
        }

        @Override
        public RoomMedalVO[] newArray(int size) {
            return new RoomMedalVO[size];
        }
    };
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = -1548074012299980934L;
    private String pirUrl;
    private int mtype;

    public RoomMedalVO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getMtype() {
        return mtype;
    }

    public String getPirUrl() {
        return pirUrl;
    }

    /**
     * Overwrites both fields of an existing instance, whereas CREATOR always builds a new object.
     * The parcel's read position must sit at a pirUrl that writeToParcel wrote.
     */
    public void readFromParcel(Parcel in) {
        pirUrl = in.readString();
        mtype = in.readInt();
    }

    public void setMtype(int mtype) {
        this.mtype = mtype;
    }

    public void setPirUrl(String pirUrl) {
        this.pirUrl = pirUrl;
    }

    @NonNull
    @Override
    public String toString() {
        return "RoomMedalVO{" +
                "pirUrl='" + pirUrl + '\'' +
                ", mtype=" + mtype +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pirUrl);
        dest.writeInt(mtype);
    }

    protected RoomMedalVO(Parcel in) {
        pirUrl = in.readString();
        mtype = in.readInt();
    }
}
