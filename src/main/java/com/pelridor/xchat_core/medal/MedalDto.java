/*
 * Serializable bundle of a user's noble and level medals plus badge ids. Its getters replace a
 * null medal with a fresh empty Medal and a null list with a fresh empty list, so callers get no
 * null from them.
 */
package com.pelridor.xchat_core.medal;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户徽章信息
 */
public class MedalDto implements Serializable {

    /**
     * 贵族勋章信息
     */
    private Medal nobleMedal;
    /**
     * 等级勋章信息
     */
    private Medal levelMedal;


    /**
     * 荣誉勋章bgId列表
     */
    @SerializedName(value = "bids", alternate = "badgeIds")
    @JSONField(name = "bids", alternateNames = "badgeIds")
    private List<String> badgeIds;

    /**
     * 荣耀勋章bgId
     */
    public String badgeId;

    /**
     * The empty list made on null is new on each call and never stored, so adding to it does not
     * change this object; use setBadgeIds to keep a list.
     */
    public List<String> getBadgeIds() {
        if (badgeIds == null) {
            return new ArrayList<>();
        }
        return badgeIds;
    }

    /**
     * As with getBadgeIds, a null field yields a new default Medal that is not written back.
     */
    public Medal getNobleMedal() {
        if (nobleMedal == null) {
            return new Medal();
        }
        return nobleMedal;
    }

    public Medal getLevelMedal() {
        if (levelMedal == null) {
            return new Medal();
        }
        return levelMedal;
    }

    public void setBadgeIds(List<String> badgeIds) {
        this.badgeIds = badgeIds;
    }

    public void setLevelMedal(Medal levelMedal) {
        this.levelMedal = levelMedal;
    }

    public void setNobleMedal(Medal nobleMedal) {
        this.nobleMedal = nobleMedal;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the raw fields, so a missing medal shows as null here although its getter never
        // returns null; badgeId is not printed.
        return "MedalDto{" +
                "levelMedal=" + levelMedal +
                ", nobleMedal=" + nobleMedal +
                ", bids=" + badgeIds +
                '}';
    }
}
