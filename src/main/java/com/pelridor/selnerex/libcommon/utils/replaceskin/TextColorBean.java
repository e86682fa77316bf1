/*
 * Pairs a selected and a normal text color as strings and makes them transferable by Java
 * serialization or as an Android Parcel, where CREATOR rebuilds an instance through the protected
 * constructor.
 */
package com.pelridor.selnerex.libcommon.utils.replaceskin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class TextColorBean implements Serializable,Parcelable {

    private String selectedTextColor;
    private String normalTextColor;

    /**
     * The no-argument constructor leaves both colors null until the setters run; toString then
     * shows them as null.
     */
    public TextColorBean() {
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written, only two strings.
        return 0;
    }

    public String getNormalTextColor() {
        return normalTextColor;
    }

    public String getSelectedTextColor() {
        return selectedTextColor;
    }

    public void setNormalTextColor(String normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    public void setSelectedTextColor(String selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    @NonNull
    @Override
    public String toString() {
        return "TextColorBean{" +
                "selectedTextColor='" + selectedTextColor + '\'' +
                ", normalTextColor='" + normalTextColor + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Selected is written before normal, and the Parcel constructor reads in that same order;
        // the two must change together or the colors come back swapped.
        dest.writeString(this.selectedTextColor);
        dest.writeString(this.normalTextColor);
    }

    protected TextColorBean(Parcel in) {
        this.selectedTextColor = in.readString();
        this.normalTextColor = in.readString();
    }

    public static final Creator<TextColorBean> CREATOR = new Creator<TextColorBean>() {
        @Override
        public TextColorBean createFromParcel(Parcel source) {
            return new TextColorBean(source);
        }

        @Override
        public TextColorBean[] newArray(int size) {
            return new TextColorBean[size];
        }
    };
}
