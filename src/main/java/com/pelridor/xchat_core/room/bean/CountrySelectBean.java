/*
 * One row of a country picker list, either a section header that carries pinnedHeaderName or a
 * data row that carries a country's codes, flag, id and state. The itemType given at construction
 * is what getItemType reports to the multi-type list adapter. compareTo orders rows by the first
 * letter of the name. The whole row, including itemType and the header name, goes through a Parcel
 * in one fixed order.
 */
package com.pelridor.xchat_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ellevik.ybutils.utils.ObjUtils;

public class CountrySelectBean implements Parcelable, MultiItemEntity, Comparable<CountrySelectBean> {
    /**
     * Static access to the two row kinds: getTypeData returns 2 and getTypeHeader returns 1, the
     * constants declared below.
     */
    public static int getTypeData() {
        return TYPE_DATA;
    }

    public static int getTypeHeader() {
        return TYPE_HEADER;
    }

    public static final int TYPE_HEADER = 1;//头布局
    public static final int TYPE_DATA = 2;//正常布局

    private String name;
    private String twoCode;
    private String threeCode;
    private String digitalCode;
    private int id;
    private String flag;
    private int state;

    public String pinnedHeaderName;//悬停的 Header name;
    /**
     * getItemType returns this value. It is meant to be TYPE_HEADER or TYPE_DATA, but any int is
     * stored as given.
     */
    private int itemType;

    public CountrySelectBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Builds a header row: the section title goes into pinnedHeaderName, while name and the
     * country fields are left unset.
     */
    public CountrySelectBean(int itemType, String pinnedHeaderName) {
        this(itemType);
        this.pinnedHeaderName = pinnedHeaderName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDigitalCode() {
        return digitalCode;
    }

    public String getFlag() {
        return flag;
    }

    public int getId() {
        return id;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getPinnedHeaderName() {
        return pinnedHeaderName;
    }

    public int getState() {
        return state;
    }

    public String getThreeCode() {
        return threeCode;
    }

    public String getTwoCode() {
        return twoCode;
    }

    public void setDigitalCode(String digitalCode) {
        this.digitalCode = digitalCode;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinnedHeaderName(String pinnedHeaderName) {
        this.pinnedHeaderName = pinnedHeaderName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setThreeCode(String threeCode) {
        this.threeCode = threeCode;
    }

    public void setTwoCode(String twoCode) {
        this.twoCode = twoCode;
    }

    /**
     * Writes nine values: the strings, with id, state and itemType as ints in between, then
     * pinnedHeaderName. The Parcel constructor must read the same type at each position in the
     * same order, or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.twoCode);
        dest.writeString(this.threeCode);
        dest.writeString(this.digitalCode);
        dest.writeInt(this.id);
        dest.writeString(this.flag);
        dest.writeInt(this.state);
        dest.writeInt(this.itemType);
        dest.writeString(this.pinnedHeaderName);
    }

    protected CountrySelectBean(Parcel in) {
        this.name = in.readString();
        this.twoCode = in.readString();
        this.threeCode = in.readString();
        this.digitalCode = in.readString();
        this.id = in.readInt();
        this.flag = in.readString();
        this.state = in.readInt();
        this.itemType = in.readInt();
        this.pinnedHeaderName = in.readString();
    }

    public static final Creator<CountrySelectBean> CREATOR = new Creator<CountrySelectBean>() {
        @Override
        public CountrySelectBean createFromParcel(Parcel source) {
            return new CountrySelectBean(source);
        }

        @Override
        public CountrySelectBean[] newArray(int size) {
            return new CountrySelectBean[size];
        }
    };

    /**
     * Compares only the first character of each name, so for 'Chad' and 'Chile' this step gives 0
     * and the rest of the name is never looked at. Both names must be non-null and non-empty, or
     * charAt throws.
     */
    @Override
    public int compareTo(CountrySelectBean o) {
        String str1 = ObjUtils.parseString(name.charAt(0));
        String str2 = ObjUtils.parseString(o.getName().charAt(0));
        return str1.compareTo(str2);
    }
}
