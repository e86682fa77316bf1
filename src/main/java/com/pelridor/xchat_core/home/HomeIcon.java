/*
 * Holds one icon entry made of six strings (pic, activity, params, title, url, subtitle) and an
 * int skipType, and lets it pass between Android components through Parcelable. writeToParcel
 * flattens the fields in a fixed order, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.pelridor.xchat_core.home;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeIcon implements Parcelable {

    private String pic;
    private String activity;
    private String params;
    private String title;
    private String url;
    private String subtitle;
    private int skipType;

    /**
     * Empty constructor for building an instance field by field through the setters; every string
     * starts null and skipType starts at 0.
     */
    public HomeIcon() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public String getActivity() {
        return activity;
    }

    public String getParams() {
        return params;
    }

    public String getPic() {
        return pic;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: six strings, then one int, which the Parcel constructor
        // must read back in exactly this sequence; a new field has to be added at the same
        // position in both places.
        dest.writeString(this.pic);
        dest.writeString(this.activity);
        dest.writeString(this.params);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.subtitle);
        dest.writeInt(this.skipType);
    }

    /**
     * Mirrors writeToParcel field for field; if the two orders differed, a value such as title
     * would silently land in url, with no error thrown.
     */
    protected HomeIcon(Parcel in) {
        this.pic = in.readString();
        this.activity = in.readString();
        this.params = in.readString();
        this.title = in.readString();
        this.url = in.readString();
        this.subtitle = in.readString();
        this.skipType = in.readInt();
    }

    /**
     * Android uses this to rebuild a HomeIcon from a Parcel; newArray only allocates an array of
     * the given size filled with nulls.
     */
    public static final Parcelable.Creator<HomeIcon> CREATOR = new Parcelable.Creator<HomeIcon>() {
        @Override
        public HomeIcon createFromParcel(Parcel source) {
            return new HomeIcon(source);
        }

        @Override
        public HomeIcon[] newArray(int size) {
            return new HomeIcon[size];
        }
    };
}
