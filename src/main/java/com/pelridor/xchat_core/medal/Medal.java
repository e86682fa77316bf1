/*
 * Serializable holder for one medal's id, level, picture URL and group id; it is built empty and
 * filled field by field through the setters.
 */
package com.pelridor.xchat_core.medal;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class Medal implements Serializable {

    /**
     * 勋章ID
     */
    private long medalId;
    /**
     * 勋章等级
     */
    private int medalLevel;

    /**
     * 勋章图片URL
     */
    private String medalPicUrl;

    /**
     * 组id
     */
    private long medalGroupId;

    /**
     * MedalDto returns an instance made by this constructor when a medal is missing, which gives
     * zero ids and level and a null picture URL.
     */
    public Medal() {
    }

    public long getMedalGroupId() {
        return medalGroupId;
    }

    public long getMedalId() {
        return medalId;
    }

    public int getMedalLevel() {
        return medalLevel;
    }

    public String getMedalPicUrl() {
        return medalPicUrl;
    }

    public void setMedalGroupId(long medalGroupId) {
        this.medalGroupId = medalGroupId;
    }

    public void setMedalId(long medalId) {
        this.medalId = medalId;
    }

    public void setMedalLevel(int medalLevel) {
        this.medalLevel = medalLevel;
    }

    public void setMedalPicUrl(String medalPicUrl) {
        this.medalPicUrl = medalPicUrl;
    }

    @NonNull
    @Override
    public String toString() {
        // medalGroupId is a long but is printed inside quotes, so a group id of 5 shows as
        // medalGroupId='5', unlike medalId.
        return "Medal{" +
                "medalId=" + medalId +
                ", medalLevel=" + medalLevel +
                ", medalPicUrl='" + medalPicUrl + '\'' +
                ", medalGroupId='" + medalGroupId + '\'' +
                '}';
    }
}
