/*
 * Describes one room background item for a selectable list: its prices, picture, validity strings,
 * flags, creation time, id and status, plus a list layout type and an optional custom picture URL.
 * The class extends ChangeCheckedStatusBean, but only the fields declared here go into the parcel.
 * CREATOR rebuilds an instance by reading the twelve fields in the order writeToParcel writes
 * them.
 */
package com.pelridor.xchat_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.pelridor.xchat_core.user.bean.ChangeCheckedStatusBean;

public class RoomBgInfo extends ChangeCheckedStatusBean implements Parcelable {
    private String goldPrice;
    private int diamondPrice;
    private String picUrl;
    private String effectiveTime;
    private String days;
    private int isPurse;
    private int isEver;
    private long createTime;
    private String roomBgId;
    private int roomBgStatus;

    /**
     * Stays 0 unless a constructor or setter assigns it; the custom-background constructor sets it
     * to 2.
     */
    private int itemType;//布局类型
    private String customizeBgPicUrl;//自定义背景

    public RoomBgInfo() {
        super();
    }

    /**
     * Creates an item that only marks a layout type and leaves every background field at its
     * default.
     */
    public RoomBgInfo(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Creates an item for a custom background: the URL is stored and the layout type is fixed to
     * 2, while no id, price or picUrl is set.
     */
    public RoomBgInfo(String customizeBgPicUrl) {
        this.customizeBgPicUrl = customizeBgPicUrl;
        itemType = 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCustomizeBgPicUrl() {
        return customizeBgPicUrl;
    }

    public String getDays() {
        return days;
    }

    public int getDiamondPrice() {
        return diamondPrice;
    }

    public String getEffectiveTime() {
        return effectiveTime;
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

    public int getItemType() {
        return itemType;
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

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCustomizeBgPicUrl(String customizeBgPicUrl) {
        this.customizeBgPicUrl = customizeBgPicUrl;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setDiamondPrice(int diamondPrice) {
        this.diamondPrice = diamondPrice;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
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

    public void setItemType(int itemType) {
        this.itemType = itemType;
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

    /**
     * Lists every field; customizeBgPicUrl is the one string printed without quotes.
     */
    @NonNull
    @Override
    public String toString() {
        return "RoomBgInfo{" +
                "goldPrice='" + goldPrice + '\'' +
                ", diamondPrice=" + diamondPrice +
                ", picUrl='" + picUrl + '\'' +
                ", effectiveTime='" + effectiveTime + '\'' +
                ", days='" + days + '\'' +
                ", isPurse=" + isPurse +
                ", isEver=" + isEver +
                ", createTime=" + createTime +
                ", roomBgId='" + roomBgId + '\'' +
                ", roomBgStatus=" + roomBgStatus +
                ", itemType=" + itemType +
                ", customizeBgPicUrl=" + customizeBgPicUrl +
                '}';
    }

    /**
     * Writes twelve values with String, int and long calls mixed together, and ignores flags. The
     * Parcel constructor must use the same type at each position, because reading an int where a
     * string was written shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goldPrice);
        dest.writeInt(this.diamondPrice);
        dest.writeString(this.picUrl);
        dest.writeString(this.effectiveTime);
        dest.writeString(this.days);
        dest.writeInt(this.isPurse);
        dest.writeInt(this.isEver);
        dest.writeLong(this.createTime);
        dest.writeString(this.roomBgId);
        dest.writeInt(this.roomBgStatus);
        dest.writeInt(this.itemType);
        dest.writeString(this.customizeBgPicUrl);
    }

    /**
     * This constructor is public, while the Parcel constructors of the other beans here are
     * protected. It reads from goldPrice through customizeBgPicUrl in exactly the write order.
     */
    public RoomBgInfo(Parcel in) {
        this.goldPrice = in.readString();
        this.diamondPrice = in.readInt();
        this.picUrl = in.readString();
        this.effectiveTime = in.readString();
        this.days = in.readString();
        this.isPurse = in.readInt();
        this.isEver = in.readInt();
        this.createTime = in.readLong();
        this.roomBgId = in.readString();
        this.roomBgStatus = in.readInt();
        this.itemType = in.readInt();
        this.customizeBgPicUrl = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel for the Android framework; newArray returns an array of
     * nulls.
     */
    public static final Creator<RoomBgInfo> CREATOR = new Creator<RoomBgInfo>() {
        @Override
        public RoomBgInfo createFromParcel(Parcel source) {
            return new RoomBgInfo(source);
        }

        @Override
        public RoomBgInfo[] newArray(int size) {
            return new RoomBgInfo[size];
        }
    };
}
