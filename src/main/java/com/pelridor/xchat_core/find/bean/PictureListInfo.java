/*
 * Describes one picture of a moment, with its id, owning momentId, url, layoutType, picCount and
 * pixel width and height, and parcels these seven fields in a fixed order that its Parcel
 * constructor replays.
 */
package com.pelridor.xchat_core.find.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PictureListInfo implements Parcelable {

    /**
     * A long, while momentId is an int; the parcel code keeps this split with writeLong and
     * writeInt.
     */
    private long id;
    private int momentId;
    private String url;
    private int picCount;
    private String layoutType;
    private int picWidth;
    private int picHeight;

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getMomentId() {
        return momentId;
    }

    public void setMomentId(int momentId) {
        this.momentId = momentId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public int getPicCount() {
        return picCount;
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }


    @Override
    public String toString() {
        return "PictureListInfo{" +
                "id=" + id +
                ", momentId=" + momentId +
                ", url='" + url + '\'' +
                ", layoutType='" + layoutType + '\'' +
                ", picCount=" + picCount +
                ", picWidth=" + picWidth +
                ", picHeight=" + picHeight +
                '}';
    }

    public PictureListInfo() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match PictureListInfo(Parcel): a long, an int, two Strings, then three
        // ints. Because picCount, picWidth and picHeight are all ints, swapping two of these
        // writes raises no error but exchanges their values on read.
        dest.writeLong(this.id);
        dest.writeInt(this.momentId);
        dest.writeString(this.url);
        dest.writeString(this.layoutType);
        dest.writeInt(this.picCount);
        dest.writeInt(this.picWidth);
        dest.writeInt(this.picHeight);
    }

    protected PictureListInfo(Parcel in) {
        // The reads replay writeToParcel exactly, starting with the long id, since a Parcel keeps
        // no field names.
        this.id = in.readLong();
        this.momentId = in.readInt();
        this.url = in.readString();
        this.layoutType = in.readString();
        this.picCount = in.readInt();
        this.picWidth = in.readInt();
        this.picHeight = in.readInt();
    }

    /**
     * Android finds this field by name when it rebuilds a PictureListInfo; newArray only sizes a
     * typed array.
     */
    public static final Creator<PictureListInfo> CREATOR = new Creator<PictureListInfo>() {
        @Override
        public PictureListInfo createFromParcel(Parcel source) {
            return new PictureListInfo(source);
        }

        @Override
        public PictureListInfo[] newArray(int size) {
            return new PictureListInfo[size];
        }
    };
}
