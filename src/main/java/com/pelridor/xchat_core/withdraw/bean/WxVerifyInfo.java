/*
 * Holds a phone number, real name, numeric uid and verification code as a mutable bean that can be
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, and CREATOR lets the platform rebuild single instances and
 * arrays from a parcel.
 */
package com.pelridor.xchat_core.withdraw.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WxVerifyInfo implements Parcelable {
    private String phone;

    private String realName;

    private int uid;

    private String verifyCode;
    public WxVerifyInfo() {
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public int getUid() {
        return uid;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    @Override
    public String toString() {
        return "WxVerifyInfo{" +
                "phone='" + phone + '\'' +
                ", realName='" + realName + '\'' +
                ", uid=" + uid +
                ", verifyCode='" + verifyCode + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phone);
        dest.writeString(this.realName);
        dest.writeInt(this.uid);
        dest.writeString(this.verifyCode);
    }

    protected WxVerifyInfo(Parcel in) {
        this.phone = in.readString();
        this.realName = in.readString();
        this.uid = in.readInt();
        this.verifyCode = in.readString();
    }

    /**
     * The platform calls createFromParcel to rebuild an instance from the parcel. newArray returns
     * a typed array of the requested size with every element null.
     */
    public static final Creator<WxVerifyInfo> CREATOR = new Creator<WxVerifyInfo>() {
        @Override
        public WxVerifyInfo createFromParcel(Parcel source) {
            return new WxVerifyInfo(source);
        }

        @Override
        public WxVerifyInfo[] newArray(int size) {
            return new WxVerifyInfo[size];
        }
    };
}
