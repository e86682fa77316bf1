/*
 * Carries an order-check string and a delay flag across Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order, data first and then the
 * flag.
 */
package com.pelridor.xchat_core.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckGoogleOrderBean implements Parcelable{

    private String data;
    private boolean isDelaySuccess;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isDelaySuccess() {
        return isDelaySuccess;
    }

    public void setDelaySuccess(boolean delaySuccess) {
        isDelaySuccess = delaySuccess;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.data);
        // The boolean goes as 1 or 0; on read, any value other than 1 becomes false.
        dest.writeInt(this.isDelaySuccess ? 1 : 0);
    }

    public CheckGoogleOrderBean() {
    }

    protected CheckGoogleOrderBean(Parcel in) {
        this.data = in.readString();
        this.isDelaySuccess = in.readInt() == 1;
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<CheckGoogleOrderBean> CREATOR = new Parcelable.Creator<CheckGoogleOrderBean>() {
        @Override
        public CheckGoogleOrderBean createFromParcel(Parcel source) {
            return new CheckGoogleOrderBean(source);
        }

        @Override
        public CheckGoogleOrderBean[] newArray(int size) {
            return new CheckGoogleOrderBean[size];
        }
    };
}
