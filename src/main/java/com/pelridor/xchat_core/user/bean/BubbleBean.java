/*
 * Holds one bubble record as plain mutable fields, each with a getter and setter and no
 * validation. Strings stay null and ints stay 0 until set. It inherits the checked flag from
 * ChangeCheckedStatusBean, so it works as an IItemData list item and is Serializable without
 * declaring either itself.
 */
package com.pelridor.xchat_core.user.bean;

import androidx.annotation.NonNull;

public class BubbleBean extends ChangeCheckedStatusBean {

    /**
     * recordId, id and bubbleId are three separate string fields, and the class never links or
     * compares them, so callers must pick the one their lookup needs.
     */
    private String recordId;
    private String id;
    private String bubbleId;
    private String bubbleNo;
    private String bubbleName;
    private String picUrl;
    private String ninePatchUrl;
    private String showType;
    /**
     * Expiry and effective time are kept as raw strings and nothing here parses them, so format
     * checks and numeric conversion fall to the caller.
     */
    private String expireTimestamp;
    private String effectiveTime;
    /**
     * No getter falls back from one picture URL to another, so an unset 2x or 3x variant returns
     * null even when picUrl or ninePatchUrl is set.
     */
    private String picUrl2x;
    private String picUrl3x;
    /**
     * isEver and isUse are ints rather than booleans, so an object whose setters were never called
     * reports 0 for both.
     */
    private int isEver;
    private int isUse;

    public String getBubbleId() {
        return bubbleId;
    }

    public String getBubbleName() {
        return bubbleName;
    }

    public String getBubbleNo() {
        return bubbleNo;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public String getExpireTimestamp() {
        return expireTimestamp;
    }

    public String getId() {
        return id;
    }

    public int getIsEver() {
        return isEver;
    }

    public int getIsUse() {
        return isUse;
    }

    public String getNinePatchUrl() {
        return ninePatchUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPicUrl2x() {
        return picUrl2x;
    }

    public String getPicUrl3x() {
        return picUrl3x;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getShowType() {
        return showType;
    }

    public void setBubbleId(String bubbleId) {
        this.bubbleId = bubbleId;
    }

    public void setBubbleName(String bubbleName) {
        this.bubbleName = bubbleName;
    }

    public void setBubbleNo(String bubbleNo) {
        this.bubbleNo = bubbleNo;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setExpireTimestamp(String expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsEver(int isEver) {
        this.isEver = isEver;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public void setNinePatchUrl(String ninePatchUrl) {
        this.ninePatchUrl = ninePatchUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPicUrl2x(String picUrl2x) {
        this.picUrl2x = picUrl2x;
    }

    public void setPicUrl3x(String picUrl3x) {
        this.picUrl3x = picUrl3x;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    @NonNull
    @Override
    public String toString() {
        // Every declared field is concatenated, and string fields are wrapped in quotes, so an
        // unset one prints as 'null'. The inherited isChecked flag is left out, so two items that
        // differ only in selection print the same text.
        return "BubbleBean{" +
                "recordId='" + recordId + '\'' +
                ", id='" + id + '\'' +
                ", bubbleId='" + bubbleId + '\'' +
                ", bubbleNo='" + bubbleNo + '\'' +
                ", bubbleName='" + bubbleName + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", ninePatchUrl='" + ninePatchUrl + '\'' +
                ", showType='" + showType + '\'' +
                ", expireTimestamp='" + expireTimestamp + '\'' +
                ", effectiveTime='" + effectiveTime + '\'' +
                ", picUrl2x='" + picUrl2x + '\'' +
                ", picUrl3x='" + picUrl3x + '\'' +
                ", isEver=" + isEver +
                ", isUse=" + isUse +
                '}';
    }
}
