/*
 * One room level: its picture, title, numeric level, the experience value as a String, and the
 * RoomLevelPrivileges unlocked at that level. Both classes are Serializable, so a level and its
 * privileges can be serialized together when the list type allows it.
 */
package com.pelridor.xchat_core.user.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * 房间等级
 */
public class RoomLevelInfo implements Serializable {

    /**
     * 等级对应的图片
     */
    private String picUrl;

    /**
     * 等级名称
     */
    private String title;

    /**
     * 等级
     */
    private int level;

    /**
     * 等级对应的经验值
     */
    private String exp;

    /**
     * 等级对应的房间特权
     */
    private List<RoomLevelPrivileges> privileges;

    public String getExp() {
        return exp;
    }

    public int getLevel() {
        return level;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public List<RoomLevelPrivileges> getPrivileges() {
        return privileges;
    }

    public String getTitle() {
        return title;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrivileges(List<RoomLevelPrivileges> privileges) {
        this.privileges = privileges;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @NonNull
    @Override
    public String toString() {
        // privileges is concatenated directly, so the list's own toString prints each element
        // through RoomLevelPrivileges.toString, and a null list prints as null.
        return "RoomLevelInfo{" +
                "picUrl='" + picUrl + '\'' +
                ", title='" + title + '\'' +
                ", level=" + level +
                ", exp='" + exp + '\'' +
                ", privileges=" + privileges +
                '}';
    }
}
