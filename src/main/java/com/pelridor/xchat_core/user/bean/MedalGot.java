/*
 * Describes one rewarded item (id, names, type, detail, number and picture) as a plain bean with
 * getters, setters and a logging toString. It does no checking or conversion, so every value is
 * exactly what was set, and unset strings stay null.
 */
package com.pelridor.xchat_core.user.bean;

import androidx.annotation.NonNull;

public class MedalGot {

    /**
     * itemId is an int while itemNo is a string; the two are separate values and nothing here
     * links them.
     */
    private int itemId;
    private String itemName;
    /**
     * rewardType is kept as a free string, so any comparison against known types happens outside
     * this class.
     */
    private String rewardType;
    private String itemDetail;
    private String itemNo;
    private String picUrl;
    /**
     * itemNameAr is a second name field stored next to itemName; no getter here chooses between
     * them.
     */
    private String itemNameAr;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getRewardType() {
        return rewardType;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public String getItemDetail() {
        return itemDetail;
    }

    public void setItemDetail(String itemDetail) {
        this.itemDetail = itemDetail;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getItemNameAr() {
        return itemNameAr;
    }

    public void setItemNameAr(String itemNameAr) {
        this.itemNameAr = itemNameAr;
    }

    @NonNull
    @Override
    public String toString() {
        // Used for logging only; it wraps some values in quotes and not others, which matters only
        // for reading the output.
        return "MedalGet{" +
                "itemId='" + itemId + '\'' +
                ", picUrl=" + picUrl +
                ", itemName=" + itemName +
                ", rewardType='" + rewardType + '\'' +
                ", itemDetail='" + itemDetail + '\'' +
                ", itemNo=" + itemNo +
                ", picUrl='" + picUrl + '\'' +
                ", itemNameAr=" + itemNameAr +
                '}';
    }
}
