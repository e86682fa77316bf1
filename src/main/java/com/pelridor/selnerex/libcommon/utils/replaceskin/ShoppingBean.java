/*
 * Holds the two shop tab bar background icons, primary and secondary, each an IconBean.
 * ReplaceSkinConfig reads only their icon3x values and returns null when either is null. Both
 * travel as nested Parcelables, written and read in primary-then-secondary order.
 */
package com.pelridor.selnerex.libcommon.utils.replaceskin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

@SuppressWarnings("all")
public class ShoppingBean implements Serializable, Parcelable {
    private IconBean tabbarPrimaryBg;
    private IconBean tabbarSecondaryBg;

    public IconBean getTabbarPrimaryBg() {
        return tabbarPrimaryBg;
    }

    public IconBean getTabbarSecondaryBg() {
        return tabbarSecondaryBg;
    }

    public void setTabbarPrimaryBg(IconBean tabbarPrimaryBg) {
        this.tabbarPrimaryBg = tabbarPrimaryBg;
    }

    public void setTabbarSecondaryBg(IconBean tabbarSecondaryBg) {
        this.tabbarSecondaryBg = tabbarSecondaryBg;
    }

    @NonNull
    @Override
    public String toString() {
        return "ShoppingBean{" +
                "tabbarPrimaryBg=" + tabbarPrimaryBg +
                ", tabbarSecondaryBg=" + tabbarSecondaryBg +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Primary is written first and read first; swapping the order on one side alone would put
        // the secondary image in the primary slot.
        dest.writeParcelable(this.tabbarPrimaryBg, flags);
        dest.writeParcelable(this.tabbarSecondaryBg, flags);
    }

    public ShoppingBean() {
    }

    protected ShoppingBean(Parcel in) {
        // IconBean's class loader lets the Parcel rebuild the nested icons, and a null written for
        // either one reads back as null.
        this.tabbarPrimaryBg = in.readParcelable(IconBean.class.getClassLoader());
        this.tabbarSecondaryBg = in.readParcelable(IconBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ShoppingBean> CREATOR = new Parcelable.Creator<ShoppingBean>() {
        @Override
        public ShoppingBean createFromParcel(Parcel source) {
            return new ShoppingBean(source);
        }

        @Override
        public ShoppingBean[] newArray(int size) {
            return new ShoppingBean[size];
        }
    };
}
