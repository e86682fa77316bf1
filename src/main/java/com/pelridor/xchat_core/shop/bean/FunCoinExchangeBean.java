/*
 * Holds an amount of fun coin as a double, a gold amount as an int and a ratio kept as an unparsed
 * string, and parcels them in that order. The Parcel constructor and CREATOR rebuild the object
 * from the same sequence.
 */
package com.pelridor.xchat_core.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FunCoinExchangeBean implements Parcelable {
    private double funCoin;//趣乐币数量
    private int goldNum;//金币数量
    private String funCoinRate;//moon:gold分配比例

    /**
     * Empty constructor, so an instance can be filled through the setters.
     */
    public FunCoinExchangeBean() {
    }

    public int describeContents() {
        return 0;
    }

    public double getFunCoin() {
        return funCoin;
    }

    public String getFunCoinRate() {
        return funCoinRate;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public void setFunCoin(double funCoin) {
        this.funCoin = funCoin;
    }

    public void setFunCoinRate(String funCoinRate) {
        this.funCoinRate = funCoinRate;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }

    @Override
    public String toString() {
        return "FunCoinExchangeBean{" +
                "funCoin=" + funCoin +
                ", goldNum=" + goldNum +
                ", funCoinRate=" + funCoinRate +
                '}';
    }

    /**
     * Types and order must match the Parcel constructor exactly: a double, then an int, then a
     * string. Reading goldNum as the first value would misinterpret the bytes of funCoin.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(funCoin);
        dest.writeInt(goldNum);
        dest.writeString(funCoinRate);
    }

    public FunCoinExchangeBean(Parcel source) {
        funCoin = source.readDouble();
        goldNum = source.readInt();
        funCoinRate = source.readString();
    }

    public static final Creator<FunCoinExchangeBean> CREATOR = new Creator<FunCoinExchangeBean>() {
        @Override
        public FunCoinExchangeBean createFromParcel(Parcel source) {
            return new FunCoinExchangeBean(source);
        }

        @Override
        public FunCoinExchangeBean[] newArray(int size) {
            return new FunCoinExchangeBean[size];
        }
    };
}
