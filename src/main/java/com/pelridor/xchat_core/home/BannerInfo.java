/*
 * Adds Parcelable to the shared banner type so it can go into a Bundle or Intent. Only the seven
 * fields written below travel; any other parent fields are not carried through a parcel.
 */
package com.pelridor.xchat_core.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页 banner，可在 Parcel 中传递
 */
public class BannerInfo extends com.pelridor.xchat_core.banner.BannerInfo implements Parcelable {

    public static final Creator<BannerInfo> CREATOR = new Creator<BannerInfo>() {
        @Override
        public BannerInfo createFromParcel(Parcel source) {
            return new BannerInfo(source);
        }

        @Override
        public BannerInfo[] newArray(int size) {
            return new BannerInfo[size];
        }
    };

    public BannerInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: two ints, three strings, two ints. Changing
     * one side without the other shifts every later value.
     */
    protected BannerInfo(Parcel in) {
        setBannerId(in.readInt());
        setSeqNo(in.readInt());
        setBannerName(in.readString());
        setBannerPic(in.readString());
        setSkipUri(in.readString());
        setSkipType(in.readInt());
        setIsNewUser(in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getBannerId());
        dest.writeInt(getSeqNo());
        dest.writeString(getBannerName());
        dest.writeString(getBannerPic());
        dest.writeString(getSkipUri());
        dest.writeInt(getSkipType());
        dest.writeInt(getIsNewUser());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
