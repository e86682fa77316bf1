/*
 * Serializable song record with name, URL, size, status, type, uploader and timing fields, each
 * with a getter and setter. Identity is the id alone: equals and hashCode read only id, so two
 * records with the same id but different names or URLs are equal and hash alike. Changing id
 * through setId while a record sits in a hash set or is a map key leaves it filed under its old
 * hash.
 */
package com.pelridor.xchat_core.music.bean;

import java.io.Serializable;

public class HotMusicInfo implements Serializable  {
    private long createTime;
    private long id;
    private int singCount;
    private String singName;
    private int singSize;
    private int singStatus;
    private int singType;
    private String singUrl;
    private String singerName;
    private long upUserId;
    private long updateTime;
    private String userAvatar;
    private String userNick;
    private long userNo;

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public int getSingCount() {
        return singCount;
    }

    public String getSingName() {
        return singName;
    }

    public int getSingSize() {
        return singSize;
    }

    public int getSingStatus() {
        return singStatus;
    }

    public int getSingType() {
        return singType;
    }

    public String getSingUrl() {
        return singUrl;
    }

    public String getSingerName() {
        return singerName;
    }

    public long getUpUserId() {
        return upUserId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserNick() {
        return userNick;
    }

    public long getUserNo() {
        return userNo;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSingCount(int singCount) {
        this.singCount = singCount;
    }

    public void setSingName(String singName) {
        this.singName = singName;
    }

    public void setSingSize(int singSize) {
        this.singSize = singSize;
    }

    public void setSingStatus(int singStatus) {
        this.singStatus = singStatus;
    }

    public void setSingType(int singType) {
        this.singType = singType;
    }

    public void setSingUrl(String singUrl) {
        this.singUrl = singUrl;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public void setUpUserId(long upUserId) {
        this.upUserId = upUserId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public void setUserNo(long userNo) {
        this.userNo = userNo;
    }

    @Override
    public String toString() {
        // userNick and userNo are not printed, and createTime and updateTime are longs printed
        // inside quotes, so a time of 7 shows as createTime='7'.
        return "HotMusicInfo{" +
                "createTime='" + createTime + '\'' +
                ", id=" + id +
                ", singCount=" + singCount +
                ", singName='" + singName + '\'' +
                ", singSize=" + singSize +
                ", singStatus=" + singStatus +
                ", singType=" + singType +
                ", singUrl='" + singUrl + '\'' +
                ", singerName='" + singerName + '\'' +
                ", upUserId=" + upUserId +
                ", updateTime='" + updateTime + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        // 先比较 null 和 type
        if (obj == null) {
            return false;
        }
        // A record always equals itself, found before any cast or field read.
        if (obj == this) {
            return true;
        }
        // instanceof also accepts subclasses, so a subclass record with the same id is equal to
        // this one.
        if (!(obj instanceof HotMusicInfo)) {
            return false;
        }
        // 比较内容
        HotMusicInfo other = (HotMusicInfo) (obj);
        // Only ids are compared; name, URL, counts and times may all differ between two equal
        // records.
        return other.getId() == this.getId() ;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high half into its low half, the same
        // formula Long.hashCode uses, so equal ids always give equal hashes. For id (1L << 32) |
        // 5, id >>> 32 is 1 and the result is 5 ^ 1 = 4.
        return (int) (id ^ (id >>> 32));
    }

}
