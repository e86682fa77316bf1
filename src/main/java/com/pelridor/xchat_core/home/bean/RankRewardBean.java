/*
 * Carries the rewards for one ranking period: a dateType code plus a list of Units, each a flat
 * record of string and int fields about a goods item and a ranking position. The outer bean and
 * Units are both Parcelable. Each writeToParcel emits its fields in a fixed order, and the
 * matching protected constructor, reached through its CREATOR, reads them back in that order. The
 * outer list is rebuilt through Units.CREATOR, so a change to the field order in Units affects
 * every parcelled RankRewardBean.
 */
package com.pelridor.xchat_core.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.ellevik.ybcomponent.base.adapter.IItemData;

import java.util.List;

public class RankRewardBean implements Parcelable, IItemData{
    private int dateType;
    private List<Units> units;

    /**
     * This constructor reads a Parcel and is the only one declared, with no no-argument
     * constructor, so new instances in this file come only from CREATOR.
     */
    protected RankRewardBean(Parcel in) {
        dateType = in.readInt();
        // Units.CREATOR builds each element; a list written as null comes back null rather than
        // empty.
        units = in.createTypedArrayList(Units.CREATOR);
    }

    public static final Creator<RankRewardBean> CREATOR = new Creator<RankRewardBean>() {
        @Override
        public RankRewardBean createFromParcel(Parcel in) {
            return new RankRewardBean(in);
        }

        @Override
        public RankRewardBean[] newArray(int size) {
            return new RankRewardBean[size];
        }
    };

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public List<Units> getUnits() {
        return units;
    }

    public void setUnits(List<Units> units) {
        this.units = units;
    }

    @NonNull
    @Override
    public String toString() {
        return "RankRewardBean{" +
                "dateType=" + dateType +
                ", units=" + units +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the constructor: dateType first, then the typed list, which writeTypedList
        // stores as a count followed by the writeToParcel output of each Units.
        dest.writeInt(dateType);
        dest.writeTypedList(units);
    }

    /**
     * One reward entry in the list. It declares no public constructor, so entries here are created
     * only from a Parcel. Its dateType is stored per unit, apart from the dateType of the outer
     * bean.
     */
    public static class Units implements Parcelable {
        private String rewardType;
        private String goodsId;
        private String goodsNo;
        private int goodsPrice;
        private String goodsIcon;
        private int goodsDay;
        private String goodsName;
        private int ranking;
        private int rankingType;
        private int dateType;
        private int rankNum;
        private int toWhoSite;
        private int rewardSort;

        /**
         * Reads 13 values in the exact order writeToParcel writes them. Strings and ints are
         * interleaved, so swapping or inserting a field on only one side shifts every later read
         * and fills fields with the wrong values.
         */
        protected Units(Parcel in) {
            rewardType = in.readString();
            goodsId = in.readString();
            goodsNo = in.readString();
            goodsPrice = in.readInt();
            goodsIcon = in.readString();
            goodsDay = in.readInt();
            goodsName = in.readString();
            ranking = in.readInt();
            rankingType = in.readInt();
            dateType = in.readInt();
            rankNum = in.readInt();
            toWhoSite = in.readInt();
            rewardSort = in.readInt();
        }

        /**
         * Used by the outer class through createTypedArrayList for every element of the list, as
         * well as for any direct read of a single Units.
         */
        public static final Creator<Units> CREATOR = new Creator<Units>() {
            @Override
            public Units createFromParcel(Parcel in) {
                return new Units(in);
            }

            @Override
            public Units[] newArray(int size) {
                return new Units[size];
            }
        };

        public int getDateType() {
            return dateType;
        }

        public int getGoodsDay() {
            return goodsDay;
        }

        public String getGoodsIcon() {
            return goodsIcon;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsNo() {
            return goodsNo;
        }

        public int getGoodsPrice() {
            return goodsPrice;
        }

        public int getRankNum() {
            return rankNum;
        }

        public int getRanking() {
            return ranking;
        }

        public int getRankingType() {
            return rankingType;
        }

        public int getRewardSort() {
            return rewardSort;
        }

        public String getRewardType() {
            return rewardType;
        }

        public int getToWhoSite() {
            return toWhoSite;
        }

        public void setDateType(int dateType) {
            this.dateType = dateType;
        }

        public void setGoodsDay(int goodsDay) {
            this.goodsDay = goodsDay;
        }

        public void setGoodsIcon(String goodsIcon) {
            this.goodsIcon = goodsIcon;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsNo(String goodsNo) {
            this.goodsNo = goodsNo;
        }

        public void setGoodsPrice(int goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setRankNum(int rankNum) {
            this.rankNum = rankNum;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public void setRankingType(int rankingType) {
            this.rankingType = rankingType;
        }

        public void setRewardSort(int rewardSort) {
            this.rewardSort = rewardSort;
        }

        public void setRewardType(String rewardType) {
            this.rewardType = rewardType;
        }

        public void setToWhoSite(int toWhoSite) {
            this.toWhoSite = toWhoSite;
        }

        @NonNull
        @Override
        public String toString() {
            // Wraps the string fields in single quotes and leaves the ints bare, so a null string
            // prints as 'null'.
            return "Units{" +
                    "rewardType='" + rewardType + '\'' +
                    ", goodsId='" + goodsId + '\'' +
                    ", goodsNo='" + goodsNo + '\'' +
                    ", goodsPrice=" + goodsPrice +
                    ", goodsIcon='" + goodsIcon + '\'' +
                    ", goodsDay=" + goodsDay +
                    ", goodsName='" + goodsName + '\'' +
                    ", ranking=" + ranking +
                    ", rankingType=" + rankingType +
                    ", dateType=" + dateType +
                    ", rankNum=" + rankNum +
                    ", toWhoSite=" + toWhoSite +
                    ", rewardSort=" + rewardSort +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must stay rewardType, goodsId, goodsNo, goodsPrice, goodsIcon, goodsDay,
            // goodsName, then the six trailing ints, to match the constructor read for read.
            dest.writeString(rewardType);
            dest.writeString(goodsId);
            dest.writeString(goodsNo);
            dest.writeInt(goodsPrice);
            dest.writeString(goodsIcon);
            dest.writeInt(goodsDay);
            dest.writeString(goodsName);
            dest.writeInt(ranking);
            dest.writeInt(rankingType);
            dest.writeInt(dateType);
            dest.writeInt(rankNum);
            dest.writeInt(toWhoSite);
            dest.writeInt(rewardSort);
        }
    }
}
