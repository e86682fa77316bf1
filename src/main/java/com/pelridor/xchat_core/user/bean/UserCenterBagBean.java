package com.pelridor.xchat_core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item of the bag shown on a user's profile page, as UserProfileBean carries it (no field is
 * read yet).
 */
public class UserCenterBagBean implements Parcelable {

    public UserCenterBagBean() {
    }

    protected UserCenterBagBean(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserCenterBagBean> CREATOR = new Creator<UserCenterBagBean>() {
        @Override
        public UserCenterBagBean createFromParcel(Parcel in) {
            return new UserCenterBagBean(in);
        }

        @Override
        public UserCenterBagBean[] newArray(int size) {
            return new UserCenterBagBean[size];
        }
    };
}
