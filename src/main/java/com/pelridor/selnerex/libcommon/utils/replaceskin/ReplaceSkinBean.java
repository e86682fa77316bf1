/*
 * Wraps the single RootBean that holds all skin settings; ReplaceSkinConfig.init stores one of
 * these, and every lookup there starts from getRoot. The root goes into the Parcel as a nested
 * Parcelable and is read back with RootBean's class loader, so a null root returns as null.
 */
package com.pelridor.selnerex.libcommon.utils.replaceskin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

@SuppressWarnings("all")
public class ReplaceSkinBean implements Serializable, Parcelable {
    /**
     * Null is allowed, and ReplaceSkinConfig then substitutes an empty RootBean for it.
     */
    private RootBean root;

    public RootBean getRoot() {
        return root;
    }

    public void setRoot(RootBean root) {
        this.root = root;
    }

    @NonNull
    @Override
    public String toString() {
        return "ReplaceSkinBean{" +
                "root=" + root +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.root, flags);
    }

    public ReplaceSkinBean() {
    }

    protected ReplaceSkinBean(Parcel in) {
        this.root = in.readParcelable(RootBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ReplaceSkinBean> CREATOR = new Parcelable.Creator<ReplaceSkinBean>() {
        @Override
        public ReplaceSkinBean createFromParcel(Parcel source) {
            return new ReplaceSkinBean(source);
        }

        @Override
        public ReplaceSkinBean[] newArray(int size) {
            return new ReplaceSkinBean[size];
        }
    };
}
