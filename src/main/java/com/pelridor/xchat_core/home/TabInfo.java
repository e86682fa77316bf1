/*
 * Describes a home tab (id, name, sequence number, indicator type and a red point flag) that
 * Android can pass as a Parcelable. writeToParcel writes the five fields in a fixed order, and
 * both the protected Parcel constructor used by CREATOR and readFromParcel read them back in that
 * same order. The red point flag goes through the parcel as a single byte. Adding or reordering a
 * field needs the same change in all three places, or the values read back shift into the wrong
 * fields.
 */
package com.pelridor.xchat_core.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * tab info
 *
 */
public class TabInfo implements Parcelable {
    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel; it hands the parcel to
     * the protected constructor.
     */
    public static final Parcelable.Creator<TabInfo> CREATOR = new Parcelable.Creator<TabInfo>() {
        @Override
        public TabInfo createFromParcel(Parcel source) {
            return new TabInfo(source);
        }

        @Override
        public TabInfo[] newArray(int size) {
            return new TabInfo[size];
        }
    };
    private int id;
    private String name;
    private int seqNo;
    /**
     * 首页tab 指示器类型
     */
    private int indicatorType;
    /**
     * 是否显示红点
     */
    private boolean isShowRedPoint;

    /**
     * The read order must match writeToParcel: int id, string name, int seqNo, int indicatorType,
     * then one byte; any nonzero byte becomes true.
     */
    protected TabInfo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.seqNo = in.readInt();
        this.indicatorType = in.readInt();
        this.isShowRedPoint = in.readByte() != 0;
    }

    /**
     * seqNo and indicatorType stay 0, and the red point flag stays false.
     */
    public TabInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public TabInfo(int id, String name, int indicatorType) {
        this.id = id;
        this.name = name;
        this.indicatorType = indicatorType;
    }

    /**
     * Gives a new empty mutable list on each call, so callers can add to it freely.
     */
    public static List<TabInfo> getTabDefaultList() {
        return new ArrayList<>();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    public int getId() {
        return this.id;
    }

    public int getIndicatorType() {
        return indicatorType;
    }

    public String getName() {
        return this.name;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public boolean isShowRedPoint() {
        return isShowRedPoint;
    }

    /**
     * Overwrites this instance's fields in the same order as the Parcel constructor, so both must
     * change together with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.name = source.readString();
        this.seqNo = source.readInt();
        this.indicatorType = source.readInt();
        this.isShowRedPoint = source.readByte() != 0;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndicatorType(int indicatorType) {
        this.indicatorType = indicatorType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        isShowRedPoint = showRedPoint;
    }

    @Override
    public String toString() {
        // Only the name and the id appear in the text.
        return "TabInfo{" +
                "name='" + name + '\'' +
                "id='" + id + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order that both read paths above depend on.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.seqNo);
        dest.writeInt(this.indicatorType);
        // The flag is encoded as 1 for true and 0 for false.
        dest.writeByte(this.isShowRedPoint ? (byte) 1 : (byte) 0);
    }
}
