/*
 * Holds four string values for one tab, two title colors and two state values named selected and
 * normal, and carries them between components either by Java serialization or as an Android
 * Parcel. The Parcel path writes the fields in a fixed order in writeToParcel and reads them back
 * in the same order in the protected constructor, which CREATOR calls.
 */
package com.pelridor.selnerex.libcommon.utils.replaceskin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class TabChildBean implements Serializable,Parcelable {

    private String titleSelectedColor;
    private String titleNormalColor;
    private String selected;
    private String normal;

    public TabChildBean() {
    }

    /**
     * 判断是否从网络获取图片
     *
     * @param path 路径
     */
    public static boolean isHttpRes(String path) {
        if (path.startsWith("http")) {
            return true;
        }
        return false;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors; only strings are written.
        return 0;
    }

    public String getNormal() {
        return normal;
    }

    public String getSelected() {
        return selected;
    }

    public String getTitleNormalColor() {
        return titleNormalColor;
    }

    public String getTitleSelectedColor() {
        return titleSelectedColor;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setTitleNormalColor(String titleNormalColor) {
        this.titleNormalColor = titleNormalColor;
    }

    public void setTitleSelectedColor(String titleSelectedColor) {
        this.titleSelectedColor = titleSelectedColor;
    }

    @NonNull
    @Override
    public String toString() {
        return "TabChildBean{" +
                "titleSelectedColor='" + titleSelectedColor + '\'' +
                ", titleNormalColor='" + titleNormalColor + '\'' +
                ", selected='" + selected + '\'' +
                ", normal='" + normal + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly;
        // swapping two lines would put each value into the wrong field after unparcelling.
        dest.writeString(this.titleSelectedColor);
        dest.writeString(this.titleNormalColor);
        dest.writeString(this.selected);
        dest.writeString(this.normal);
    }

    protected TabChildBean(Parcel in) {
        this.titleSelectedColor = in.readString();
        this.titleNormalColor = in.readString();
        this.selected = in.readString();
        this.normal = in.readString();
    }

    public static final Creator<TabChildBean> CREATOR = new Creator<TabChildBean>() {
        @Override
        public TabChildBean createFromParcel(Parcel source) {
            return new TabChildBean(source);
        }

        @Override
        public TabChildBean[] newArray(int size) {
            return new TabChildBean[size];
        }
    };
}
