/*
 * Holds one ranking period's data, which is a dateType code, the list of ranked entries and the
 * viewing user's own entry, and carries it between Android components as a Parcel. writeToParcel
 * writes dateType, then the list, then the single user entry. The Parcel constructor, reached
 * through CREATOR, must read them back in that same order, because a Parcel stores no field names.
 */
package com.pelridor.xchat_core.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class RankListDateBean implements Parcelable {
    private int dateType;
    private List<RankVoListBean> rankList;
    private RankVoListBean rankUserVO;

    public RankListDateBean() {}

    protected RankListDateBean(Parcel in) {
        dateType = in.readInt();
        // writeTypedList stores a null list as a length of -1, and createTypedArrayList turns that
        // back into null, so rankList can still be null after a round trip.
        rankList = in.createTypedArrayList(RankVoListBean.CREATOR);
        rankUserVO = in.readParcelable(RankVoListBean.class.getClassLoader());
    }

    public static final Creator<RankListDateBean> CREATOR = new Creator<RankListDateBean>() {
        @Override
        public RankListDateBean createFromParcel(Parcel in) {
            return new RankListDateBean(in);
        }

        @Override
        public RankListDateBean[] newArray(int size) {
            return new RankListDateBean[size];
        }
    };

    public static Creator<RankListDateBean> getCREATOR() {
        return CREATOR;
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public List<RankVoListBean> getRankList() {
        return rankList;
    }

    public void setRankList(List<RankVoListBean> rankList) {
        this.rankList = rankList;
    }

    public RankVoListBean getRankUserVO() {
        return rankUserVO;
    }

    public void setRankUserVO(RankVoListBean rankUserVO) {
        this.rankUserVO = rankUserVO;
    }

    @Override
    @NonNull
    public String toString() {
        return "RankListBean{" +
                "dateType=" + dateType +
                ", rankList=" + rankList +
                ", rankUserVO=" + rankUserVO +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dateType);
        dest.writeTypedList(rankList);
        // writeParcelable records the class name before the contents, which is why the constructor
        // passes a class loader that can find RankVoListBean; a null entry reads back as null.
        dest.writeParcelable(rankUserVO, flags);
    }
}
