/*
 * One live-room activity entry: number, sort position, status, validity window, picture, jump
 * target, and titles in two languages. Sort, status, permanence and jump type are longs and the
 * timestamps are Strings, all stored as received. No ordering, status or time check happens in
 * this class.
 */
package com.pelridor.xchat_core.user.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 直播间活动实体类
 */
public class RoomActionBean implements Serializable {

    /**
     * 活动编号
     */
    private String activityNo;

    /**
     * 活动顺序排序
     */
    private long activitySort;

    /**
     * 当前状态
     */
    private long activityStatus;

    /**
     * 活动结束时间戳
     */
    private String endTimestamp;

    /**
     * 唯一ID
     */
    private String id;

    /**
     * 是否永久有效
     */
    private long isEver;

    /**
     * 图片地址
     */
    private String picUrl;

    /**
     * 跳转类型
     */
    private long skipType;

    /**
     * 跳转地址
     */
    private String skipUri;

    /**
     * 活动起始时间戳
     */
    private String startTimestamp;

    /**
     * 标题
     */
    private String title;

    /**
     * 阿拉伯标题
     */
    private String titleAr;

    public String getActivityNo() {
        return activityNo;
    }

    /**
     * Returned as stored; the bean never compares itself with others, so any ordering by this
     * value happens in callers.
     */
    public long getActivitySort() {
        return activitySort;
    }

    public long getActivityStatus() {
        return activityStatus;
    }

    public String getEndTimestamp() {
        return endTimestamp;
    }

    public String getId() {
        return id;
    }

    /**
     * A raw long flag; this class never combines it with startTimestamp or endTimestamp to decide
     * whether the activity is running.
     */
    public long getIsEver() {
        return isEver;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public long getSkipType() {
        return skipType;
    }

    /**
     * Kept raw; its meaning depends on skipType, which this class does not interpret.
     */
    public String getSkipUri() {
        return skipUri;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Both titles are kept side by side; nothing here chooses one by language.
     */
    public String getTitleAr() {
        return titleAr;
    }

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }

    public void setActivitySort(long activitySort) {
        this.activitySort = activitySort;
    }

    public void setActivityStatus(long activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setEndTimestamp(String endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsEver(long isEver) {
        this.isEver = isEver;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSkipType(long skipType) {
        this.skipType = skipType;
    }

    public void setSkipUri(String skipUri) {
        this.skipUri = skipUri;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleAr(String titleAr) {
        this.titleAr = titleAr;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists every field; String values are quoted and long values are not, so a null String
        // shows as 'null'.
        return "RoomActionBean{" +
                "activityNo='" + activityNo + '\'' +
                ", activitySort=" + activitySort +
                ", activityStatus=" + activityStatus +
                ", endTimestamp='" + endTimestamp + '\'' +
                ", id='" + id + '\'' +
                ", isEver=" + isEver +
                ", picUrl='" + picUrl + '\'' +
                ", skipType=" + skipType +
                ", skipUri='" + skipUri + '\'' +
                ", startTimestamp='" + startTimestamp + '\'' +
                ", title='" + title + '\'' +
                ", titleAr='" + titleAr + '\'' +
                '}';
    }
}
