/*
 * Carries the result of converting diamonds to gold as seven string fields and lets it travel
 * inside a Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR exposes that constructor to the Android framework.
 * The only declared constructor takes a Parcel, so instances are rebuilt through CREATOR or made
 * by code in the same package or a subclass, and the setters then change fields one by one.
 */
package com.pelridor.xchat_core.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class DiamondToGoldBean implements Parcelable {
    private String uid; //用户ID
    private String goldNum;//兑换的金币数
    private String chargeGoldNum;//本次实际兑换的充值金币数
    private String nobleGoldNum;//本次实际兑换的贵族赠送金币数
    private String diamondNum;//本次消耗的钻石数
    private String depositNum;//本次消耗的沉淀钻石数
    private String state;//状态

    /**
     * Android looks up a public static field named CREATOR to rebuild parcelled objects.
     * createFromParcel hands the Parcel to the constructor below, and newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<DiamondToGoldBean> CREATOR = new Creator<DiamondToGoldBean>() {
        @Override
        public DiamondToGoldBean createFromParcel(Parcel in) {
            return new DiamondToGoldBean(in);
        }

        @Override
        public DiamondToGoldBean[] newArray(int size) {
            return new DiamondToGoldBean[size];
        }
    };

    /**
     * Reads must follow the exact order of writeToParcel. Moving or adding a field on just one
     * side shifts every later string into the wrong field; for example, goldNum would end up
     * holding the chargeGoldNum value.
     */
    protected DiamondToGoldBean(Parcel in) {
        uid = in.readString();
        goldNum = in.readString();
        chargeGoldNum = in.readString();
        nobleGoldNum = in.readString();
        diamondNum = in.readString();
        depositNum = in.readString();
        state = in.readString();
    }

    public static Parcelable.Creator<DiamondToGoldBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Zero tells the framework that the parcelled data holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getChargeGoldNum() {
        return chargeGoldNum;
    }

    public String getDepositNum() {
        return depositNum;
    }

    public String getDiamondNum() {
        return diamondNum;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public String getNobleGoldNum() {
        return nobleGoldNum;
    }

    public String getState() {
        return state;
    }

    public String getUid() {
        return uid;
    }

    public void setChargeGoldNum(String chargeGoldNum) {
        this.chargeGoldNum = chargeGoldNum;
    }

    public void setDepositNum(String depositNum) {
        this.depositNum = depositNum;
    }

    public void setDiamondNum(String diamondNum) {
        this.diamondNum = diamondNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public void setNobleGoldNum(String nobleGoldNum) {
        this.nobleGoldNum = nobleGoldNum;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    @NonNull
    public String toString() {
        return "DiamondToGoldBean{" +
                "uid='" + uid + '\'' +
                ", goldNum='" + goldNum + '\'' +
                ", chargeGoldNum='" + chargeGoldNum + '\'' +
                ", nobleGoldNum='" + nobleGoldNum + '\'' +
                ", diamondNum='" + diamondNum + '\'' +
                ", depositNum='" + depositNum + '\'' +
                ", state='" + state + '\'' +
                '}';
    }

    /**
     * flags is not used. writeString accepts null, so an unset field comes back as null after the
     * round trip rather than as an empty string.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(goldNum);
        dest.writeString(chargeGoldNum);
        dest.writeString(nobleGoldNum);
        dest.writeString(diamondNum);
        dest.writeString(depositNum);
        dest.writeString(state);
    }

}
