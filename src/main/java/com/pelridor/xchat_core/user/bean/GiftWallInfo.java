/*
 * Stores one gift record: an owner uid, a gift id with its name and picture url, a count and a
 * creation time. Each field is set and read through plain accessors, and the class is
 * Serializable.
 */
package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

public class GiftWallInfo implements Serializable{
    private int id;
    /**
     * uid is a String while id, giftId and count are ints that read 0 when never set.
     */
    private String uid;
    private int giftId;
    private int count;
    private String createTime;
    private String giftName;
    private String picUrl;

    public int getCount() {
        return count;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getUid() {
        return uid;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
