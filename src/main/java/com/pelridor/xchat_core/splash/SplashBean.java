/*
 * Serializable holder for one splash-screen entry: picture, title, jump target and a display
 * window in epoch milliseconds. Cached copies are judged by isValid, which requires the current
 * time to fall inside that window. The static variant also treats a null bean as invalid, so
 * callers can test a possibly missing cache entry in one call.
 */
package com.pelridor.xchat_core.splash;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * @des 启动页数据包装类
 */
@Keep
public class SplashBean implements Serializable {

    private String id;
    /**
     * 跳转至外链地址（url）
     */
    private String skipUrl;
    /**
     * h5广告图，有效时间需处于 startTime <= timestamp <=
     * endTime with timestamp is now
     */
    private String picUrl;
    //跳转类型
    private int skipType;
    /**
     * 指定房间id（roomId）、指定话题id（topicId）、 指定活动id（eventId）
     */
    private String targetId;
    /**
     * Both bounds are compared against System.currentTimeMillis, so they must be epoch
     * milliseconds; if endTimestamp is left at 0, the bean is invalid.
     */
    private long startTimestamp;
    private long endTimestamp;
    private String title;//启动页文字

    /**
     * Values expected in skipType; skipType is a plain int, so any other value can still be set.
     */
    public interface SkipType {
        int TYPE_H5 = 1;
        int TYPE_ROOM = 2;//room
        int TYPE_EVENT = 3;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public String getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Bounds are inclusive: with start 1000 and end 2000, a clock reading of 2000 passes and 2001
     * fails.
     */
    public boolean isValid(){
        long cur = System.currentTimeMillis();
        return startTimestamp <= cur && endTimestamp >= cur;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @NonNull
    @Override
    public String toString() {
        return "SplashBean{" +
                "id='" + id + '\'' +
                ", skipUrl='" + skipUrl + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", skipType=" + skipType +
                ", targetId='" + targetId + '\'' +
                ", startTimestamp=" + startTimestamp +
                ", endTimestamp=" + endTimestamp +
                ", title='" + title + '\'' +
                '}';
    }
    /**
     * Null-tolerant entry point: a null bean returns false instead of throwing.
     */
    public static boolean isValid(SplashBean bean){
        if (bean == null) return false;
        return bean.isValid();
    }
}
