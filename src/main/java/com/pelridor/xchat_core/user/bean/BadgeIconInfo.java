/*
 * Holds a badge's id, main id and picture URL for Gson. Each @SerializedName pins the JSON key to
 * the same text as the field, so renaming a Java field does not change the key it reads or writes.
 */
package com.pelridor.xchat_core.user.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BadgeIconInfo implements Serializable {
    @SerializedName("badgeId")
    private String badgeId;

    @SerializedName("badgeMainId")
    private String badgeMainId;

    @SerializedName("picUrl")
    private String picUrl;

    public String getBadgeId() {
        return badgeId;
    }

    public String getBadgeMainId() {
        return badgeMainId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setBadgeId(String badgeId) {
        this.badgeId = badgeId;
    }

    public void setBadgeMainId(String badgeMainId) {
        this.badgeMainId = badgeMainId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
