/*
 * Holds one country's record as Parcelable strings: names, two-letter, three-letter and digital
 * codes, flag, state and an error message. writeToParcel writes the fields and the Parcel
 * constructor, reached through CREATOR, reads them back in one fixed order, so both sides must
 * keep that order.
 */
package com.pelridor.xchat_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Every field is a String that may be null; the no-argument constructor leaves all of them null,
 * and the setters fill them one by one.
 */
public class CountryInfoBean implements Parcelable {
    private String arName;
    private String id;
    private String digitalCode;
    private String threeCode;
    private String twoCode;
    private String errMsg;
    private String flag;
    private String name;
    private String state;

    public CountryInfoBean() {
        super();
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getArName() {
        return arName;
    }

    public String getDigitalCode() {
        return digitalCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public String getThreeCode() {
        return threeCode;
    }

    public String getTwoCode() {
        return twoCode;
    }

    public void setArName(String arName) {
        this.arName = arName;
    }

    public void setDigitalCode(String digitalCode) {
        this.digitalCode = digitalCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setThreeCode(String threeCode) {
        this.threeCode = threeCode;
    }

    public void setTwoCode(String twoCode) {
        this.twoCode = twoCode;
    }

    /**
     * Prints the fields in parcel order, not declaration order; a null field shows as the text
     * null inside the quotes.
     */
    @NonNull
    @Override
    public String toString() {
        return "CountryInfoBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", arName='" + arName + '\'' +
                ", twoCode='" + twoCode + '\'' +
                ", threeCode='" + threeCode + '\'' +
                ", digitalCode='" + digitalCode + '\'' +
                ", flag='" + flag + '\'' +
                ", state='" + state + '\'' +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }

    /**
     * Writes nine strings in the order id, name, arName, twoCode, threeCode, digitalCode, flag,
     * state, errMsg, and ignores flags. A new field must be added at the same position here and in
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.arName);
        dest.writeString(this.twoCode);
        dest.writeString(this.threeCode);
        dest.writeString(this.digitalCode);
        dest.writeString(this.flag);
        dest.writeString(this.state);
        dest.writeString(this.errMsg);
    }

    /**
     * Reads the nine strings back in the order writeToParcel wrote them. Every field has the same
     * type, so swapping two reads gives no error and just puts a value such as the name into
     * arName.
     */
    protected CountryInfoBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.arName = in.readString();
        this.twoCode = in.readString();
        this.threeCode = in.readString();
        this.digitalCode = in.readString();
        this.flag = in.readString();
        this.state = in.readString();
        this.errMsg = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel for the Android framework; newArray only allocates an array
     * of nulls of the given size.
     */
    public static final Creator<CountryInfoBean> CREATOR = new Creator<CountryInfoBean>() {
        @Override
        public CountryInfoBean createFromParcel(Parcel source) {
            return new CountryInfoBean(source);
        }

        @Override
        public CountryInfoBean[] newArray(int size) {
            return new CountryInfoBean[size];
        }
    };
}
