/*
 * Groups the main page skin values: a segment text colour pair, the create room icon address and
 * three bottom icons. ReplaceSkinConfig reaches them through its getMainPage and passes the icon
 * address through checkJson and the colours through checkColor. It picks a bottom icon by index in
 * getMainPageTopChildBgUrl. Nested TextColorBean and IconBean values travel as Parcelables inside
 * this one.
 */
package com.pelridor.selnerex.libcommon.utils.replaceskin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

@SuppressWarnings("all")
public class MainPageBean implements Serializable, Parcelable {
    /**
     * 文字选择状态：默认/选中  色值(Color)
     */
    private TextColorBean segment;
    /**创建房间图标地址(Address)*/
    private String addIcon;
    /**底部边栏对象(object)*/
    private IconBean popularBottomIcon, recommendBottomIcon, mineBottomIcon;

    /**
     * May be null or any string; getMainPageCreateRoomIcon gives create.json instead unless it
     * starts with http and ends with .json or .json?.
     */
    public String getAddIcon() {
        return addIcon;
    }

    public IconBean getMineBottomIcon() {
        return mineBottomIcon;
    }

    public IconBean getPopularBottomIcon() {
        return popularBottomIcon;
    }

    public IconBean getRecommendBottomIcon() {
        return recommendBottomIcon;
    }

    public TextColorBean getSegment() {
        return segment;
    }

    public void setAddIcon(String addIcon) {
        this.addIcon = addIcon;
    }

    public void setMineBottomIcon(IconBean mineBottomIcon) {
        this.mineBottomIcon = mineBottomIcon;
    }

    public void setPopularBottomIcon(IconBean popularBottomIcon) {
        this.popularBottomIcon = popularBottomIcon;
    }

    public void setRecommendBottomIcon(IconBean recommendBottomIcon) {
        this.recommendBottomIcon = recommendBottomIcon;
    }

    public void setSegment(TextColorBean segment) {
        this.segment = segment;
    }

    @NonNull
    @Override
    public String toString() {
        return "MainPageBean{" +
                "segment=" + segment +
                ", addIcon='" + addIcon + '\'' +
                ", popularBottomIcon=" + popularBottomIcon +
                ", recommendBottomIcon=" + recommendBottomIcon +
                ", mineBottomIcon=" + mineBottomIcon +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is segment, addIcon, popular, recommend, mine, and the Parcel
        // constructor reads in exactly this order, so reordering one side alone shifts every later
        // field.
        dest.writeParcelable(this.segment, flags);
        dest.writeString(this.addIcon);
        dest.writeParcelable(this.popularBottomIcon, flags);
        dest.writeParcelable(this.recommendBottomIcon, flags);
        dest.writeParcelable(this.mineBottomIcon, flags);
    }

    public MainPageBean() {
    }

    protected MainPageBean(Parcel in) {
        // Each nested read passes the element class loader so the Parcel can find the class
        // recorded at write time, and a null written by writeParcelable reads back as null.
        this.segment = in.readParcelable(TextColorBean.class.getClassLoader());
        this.addIcon = in.readString();
        this.popularBottomIcon = in.readParcelable(IconBean.class.getClassLoader());
        this.recommendBottomIcon = in.readParcelable(IconBean.class.getClassLoader());
        this.mineBottomIcon = in.readParcelable(IconBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<MainPageBean> CREATOR = new Parcelable.Creator<MainPageBean>() {
        @Override
        public MainPageBean createFromParcel(Parcel source) {
            return new MainPageBean(source);
        }

        @Override
        public MainPageBean[] newArray(int size) {
            return new MainPageBean[size];
        }
    };
}
