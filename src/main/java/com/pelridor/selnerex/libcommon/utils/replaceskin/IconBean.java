/*
 * Holds two image address strings, a 2x and a 3x variant, and carries them across Android Parcels
 * or Java serialization. writeToParcel writes icon2x then icon3x, and the Parcel constructor
 * reached through CREATOR reads them back in that same order, so the two must change together.
 */
package com.pelridor.selnerex.libcommon.utils.replaceskin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

@SuppressWarnings("all")
public class IconBean implements Serializable, Parcelable {
    /**
     * ReplaceSkinConfig reads only icon3x from these beans, while icon2x is carried through the
     * Parcel and toString but not read there.
     */
    private String icon2x, icon3x;

    public String getIcon2x() {
        return icon2x;
    }

    public String getIcon3x() {
        return icon3x;
    }

    public void setIcon2x(String icon2x) {
        this.icon2x = icon2x;
    }

    public void setIcon3x(String icon3x) {
        this.icon3x = icon3x;
    }

    @NonNull
    @Override
    public String toString() {
        return "IconBean{" +
                "icon2x='" + icon2x + '\'' +
                ", icon3x='" + icon3x + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either string may be null: writeString records the null and readString returns null
        // again.
        dest.writeString(this.icon2x);
        dest.writeString(this.icon3x);
    }

    public IconBean() {
    }

    protected IconBean(Parcel in) {
        this.icon2x = in.readString();
        this.icon3x = in.readString();
    }

    public static final Parcelable.Creator<IconBean> CREATOR = new Parcelable.Creator<IconBean>() {
        @Override
        public IconBean createFromParcel(Parcel source) {
            return new IconBean(source);
        }

        @Override
        public IconBean[] newArray(int size) {
            return new IconBean[size];
        }
    };
}
