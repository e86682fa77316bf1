/*
 * Parcelable bundle of two lists: banner entries and advert rooms. writeToParcel writes the banner
 * list first and the advert list second, and the Parcel constructor reads them in that same order.
 * If either side were reordered, each list would be rebuilt with the wrong CREATOR.
 */
package com.pelridor.xchat_core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelridor.xchat_core.home.BannerInfo;
import com.pelridor.xchat_core.home.HomeRoom;

import java.util.List;

public class AdvertInfo implements Parcelable {

    private List<BannerInfo> listBanner;
    private List<HomeRoom> listAdvert;

    public AdvertInfo() {

    }

    public List<HomeRoom> getListAdvert() {
        return listAdvert;
    }

    public List<BannerInfo> getListBanner() {
        return listBanner;
    }

    public void setListAdvert(List<HomeRoom> listAdvert) {
        this.listAdvert = listAdvert;
    }

    public void setListBanner(List<BannerInfo> listBanner) {
        this.listBanner = listBanner;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.listBanner);
        dest.writeTypedList(this.listAdvert);
    }

    /**
     * Rebuilds each list with its element type's CREATOR; a list written as null by writeTypedList
     * comes back null.
     */
    protected AdvertInfo(Parcel in) {
        this.listBanner = in.createTypedArrayList(BannerInfo.CREATOR);
        this.listAdvert = in.createTypedArrayList(HomeRoom.CREATOR);
    }

    /**
     * Android finds this static field by name when unparcelling, so it must stay public static and
     * keep the name CREATOR.
     */
    public static final Parcelable.Creator<AdvertInfo> CREATOR = new Parcelable.Creator<AdvertInfo>() {
        @Override
        public AdvertInfo createFromParcel(Parcel source) {
            return new AdvertInfo(source);
        }

        @Override
        public AdvertInfo[] newArray(int size) {
            return new AdvertInfo[size];
        }
    };
}
