/*
 * One row of a bill list for a multi-type adapter. getItemType tells the adapter which row layout
 * to use, either a date header or a month row. The remaining fields are the row's amounts, source
 * and time, and none is computed from another.
 */
package com.pelridor.xchat_core.pay.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BillListBean implements MultiItemEntity {

    /**
     * Intended itemType values; neither the constructor nor setItemType checks them, so any int is
     * accepted.
     */
    public static final int DATETYPE = 1;
    public static final int MONTHTYPE = 2;

    private long recordTime;
    private int silverNum;
    private int goldNum;
    private double diamondNum;
    private String srcAvatar;
    private String srcNick;
    private String picUrl;
    private int recordType;
    private int giftNum;
    /**
     * A display string set independently; it is never derived from recordTime here.
     */
    private String date; //日期
    private int itemType; //UI显示的item类型

    /**
     * The only constructor, so every instance starts with an item type.
     */
    public BillListBean(int itemType) {
        this.itemType = itemType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Lets a row change its layout type after creation.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }


    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public int getSilverNum() {
        return silverNum;
    }

    public void setSilverNum(int silverNum) {
        this.silverNum = silverNum;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }

    public double getDiamondNum() {
        return diamondNum;
    }

    public void setDiamondNum(double diamondNum) {
        this.diamondNum = diamondNum;
    }

    public String getSrcAvatar() {
        return srcAvatar;
    }

    public void setSrcAvatar(String srcAvatar) {
        this.srcAvatar = srcAvatar;
    }

    public String getSrcNick() {
        return srcNick;
    }

    public void setSrcNick(String srcNick) {
        this.srcNick = srcNick;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
