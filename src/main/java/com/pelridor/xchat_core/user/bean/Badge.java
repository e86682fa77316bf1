/*
 * Holds one medal's id, group id, level, two names and picture URL as a Serializable value, set
 * and read through plain accessors, with a toString that prints all six fields.
 */
package com.pelridor.xchat_core.user.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class Badge implements Serializable {
    private String medalArName;
    private String medalGroupId;
    private String medalId;
    private int medalLevel;
    private String medalName;
    private String medalPicUrl;

    public String getMedalArName() {
        return medalArName;
    }

    public String getMedalGroupId() {
        return medalGroupId;
    }

    public String getMedalId() {
        return medalId;
    }

    public int getMedalLevel() {
        return medalLevel;
    }

    public String getMedalName() {
        return medalName;
    }

    public String getMedalPicUrl() {
        return medalPicUrl;
    }

    public void setMedalArName(String medalArName) {
        this.medalArName = medalArName;
    }

    public void setMedalGroupId(String medalGroupId) {
        this.medalGroupId = medalGroupId;
    }

    public void setMedalId(String medalId) {
        this.medalId = medalId;
    }

    public void setMedalLevel(int medalLevel) {
        this.medalLevel = medalLevel;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public void setMedalPicUrl(String medalPicUrl) {
        this.medalPicUrl = medalPicUrl;
    }

    /**
     * Never returns null, since concatenation turns null fields into the text null. Only medalId,
     * medalLevel, medalGroupId and medalName are quoted. With medalId "m1", level 2 and the rest
     * null, the result is Badge{medalId='m1', medalLevel='2', medalPicUrl=null,
     * medalGroupId='null', medalName='null', medalArName=null}.
     */
    @NonNull
    @Override
    public String toString() {
        return "Badge{"
                + "medalId='"
                + medalId
                + '\''
                + ", medalLevel='"
                + medalLevel
                + '\''
                + ", medalPicUrl="
                + medalPicUrl
                + ", medalGroupId='"
                + medalGroupId
                + '\''
                + ", medalName='"
                + medalName
                + '\''
                + ", medalArName="
                + medalArName
                + '}';
    }
}
