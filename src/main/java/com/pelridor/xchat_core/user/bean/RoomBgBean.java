/*
 * Describes one room background item: gold and diamond prices, picture, validity, status flags,
 * display type and expiry, plus the isChecked flag inherited from ChangeCheckedStatusBean.
 * Parcelable is implemented by hand. writeToParcel writes fourteen values in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in the same order and with the
 * same types. A field that is added or moved must change at the same position in both places, or
 * later values are read from the wrong slots.
 */
package com.pelridor.xchat_core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomBgBean extends ChangeCheckedStatusBean implements Parcelable {

    private String goldPrice;

    private float diamondPrice;

    private int seqNo;

    private String picUrl;
    /**
     * 有效期时间
     */
    private String effectiveTime;

    private long createTime;

    private String roomBgId;
    /**
     * roomBgStatus, isEver and isPurse are raw int codes that this class only stores and parcels.
     */
    private int roomBgStatus;

    private int isEver;

    private int isPurse;
    private int days;

    private String showType;
    private long expireTimestamp;

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, which matches the fact that only Strings
        // and primitives are written.
        return 0;
    }

    /**
     * Returns the same static CREATOR that the Parcelable machinery uses.
     */
    public static Creator<RoomBgBean> getCREATOR() {
        return CREATOR;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDays() {
        return days;
    }

    public float getDiamondPrice() {
        return diamondPrice;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public String getGoldPrice() {
        return goldPrice;
    }

    public int getIsEver() {
        return isEver;
    }

    public int getIsPurse() {
        return isPurse;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRoomBgId() {
        return roomBgId;
    }

    public int getRoomBgStatus() {
        return roomBgStatus;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public String getShowType() {
        return showType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDiamondPrice(float diamondPrice) {
        this.diamondPrice = diamondPrice;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setExpireTimestamp(long expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    public void setGoldPrice(String goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setIsEver(int isEver) {
        this.isEver = isEver;
    }

    public void setIsPurse(int isPurse) {
        this.isPurse = isPurse;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRoomBgId(String roomBgId) {
        this.roomBgId = roomBgId;
    }

    public void setRoomBgStatus(int roomBgStatus) {
        this.roomBgStatus = roomBgStatus;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goldPrice);
        dest.writeFloat(this.diamondPrice);
        dest.writeInt(this.seqNo);
        dest.writeString(this.picUrl);
        dest.writeString(this.effectiveTime);
        dest.writeLong(this.createTime);
        dest.writeString(this.roomBgId);
        dest.writeInt(this.roomBgStatus);
        dest.writeInt(this.isEver);
        dest.writeInt(this.isPurse);
        dest.writeInt(this.days);
        // The inherited boolean is written as an int, 1 for true and 0 for false; the constructor
        // turns it back with == 1, so any other int reads as false.
        dest.writeInt(this.isChecked ? 1 : 0);
        dest.writeString(this.showType);
        dest.writeLong(this.expireTimestamp);
    }

    public static final Parcelable.Creator<RoomBgBean> CREATOR = new Parcelable.Creator<RoomBgBean>() {
        @Override
        public RoomBgBean createFromParcel(Parcel source) {
            return new RoomBgBean(source);
        }

        @Override
        public RoomBgBean[] newArray(int size) {
            return new RoomBgBean[size];
        }
    };

    /**
     * Declared explicitly because adding the Parcel constructor removes Java's implicit
     * no-argument one; every field starts at its default.
     */
    public RoomBgBean() {
    }

    /**
     * Protected so subclasses can chain to it. Each read must mirror writeToParcel step by step:
     * the third read is readInt for seqNo because the third write is writeInt(seqNo).
     */
    protected RoomBgBean(Parcel in) {
        this.goldPrice = in.readString();
        this.diamondPrice = in.readFloat();
        this.seqNo = in.readInt();
        this.picUrl = in.readString();
        this.effectiveTime = in.readString();
        this.createTime = in.readLong();
        this.roomBgId = in.readString();
        this.roomBgStatus = in.readInt();
        this.isEver = in.readInt();
        this.isPurse = in.readInt();
        this.days = in.readInt();
        this.isChecked = in.readInt() == 1;
        this.showType = in.readString();
        this.expireTimestamp = in.readLong();
    }
}
