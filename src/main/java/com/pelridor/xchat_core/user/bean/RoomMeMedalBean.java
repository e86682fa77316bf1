/*
 * The current user's view of one medal: its id and group, images and font colour for display,
 * titles in two languages, and the user's ownership, in-use and permanence flags with timing
 * values. All flags are ints and all times are Strings, stored as received without conversion.
 * groupId is a String here, while RoomMedalBean keeps it as an int, so values cannot move between
 * the two types without converting.
 */
package com.pelridor.xchat_core.user.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 我的勋章信息
 */
public class RoomMeMedalBean implements Serializable {
    /*
    勋章编号
     */
    private String medalId;
    /**
     * 勋章类型
     */
    private int medalType;
    /**
     * 团队ID
     */
    private String groupId;
    /**
     * 勋章图标
     */
    private String picUrl;
    /**
     * 勋章名称
     */
    private String title;
    /**
     * 勋章阿拉伯名字
     */
    private String titleAr;
    /**
     * 用户是否拥有该勋章
     */
    private int isOwn;
    /**
     * 是否使用该勋章
     */
    private int isUse;
    /**
     * 剩余时间
     */
    private String timeLeft;
    /**
     * 创建时间  时间戳
     */
    private String createTimestamp;
    /**
     * 有效期 时间戳
     */
    private String durationTimestamp;
    /**
     * 是否永久有效
     */
    private int isEver;
    /**
     * 用户和勋章关系ID
     */
    private String medalUserId;
    /**
     * 底部图标
     */
    private String bottomPic;
    /**
     * 背景图标
     */
    private String backPic;
    /**
     * 字体颜色
     */
    private String fontColor;

    public String getBackPic() {
        return backPic;
    }

    public String getBottomPic() {
        return bottomPic;
    }

    public String getCreateTimestamp() {
        return createTimestamp;
    }

    public String getDurationTimestamp() {
        return durationTimestamp;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * A raw int flag with no mapping to boolean here; callers decide which value means permanent.
     */
    public int getIsEver() {
        return isEver;
    }

    /**
     * A raw int as received; compare it with the server's owned value, not with a boolean.
     */
    public int getIsOwn() {
        return isOwn;
    }

    /**
     * A raw int; calling the setter only changes this object and switches nothing elsewhere.
     */
    public int getIsUse() {
        return isUse;
    }

    public String getMedalId() {
        return medalId;
    }

    public int getMedalType() {
        return medalType;
    }

    public String getMedalUserId() {
        return medalUserId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    /**
     * Kept as a String as received; nothing here derives it from createTimestamp or
     * durationTimestamp.
     */
    public String getTimeLeft() {
        return timeLeft;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleAr() {
        return titleAr;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public void setBottomPic(String bottomPic) {
        this.bottomPic = bottomPic;
    }

    public void setCreateTimestamp(String createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public void setDurationTimestamp(String durationTimestamp) {
        this.durationTimestamp = durationTimestamp;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIsEver(int isEver) {
        this.isEver = isEver;
    }

    public void setIsOwn(int isOwn) {
        this.isOwn = isOwn;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public void setMedalId(String medalId) {
        this.medalId = medalId;
    }

    public void setMedalType(int medalType) {
        this.medalType = medalType;
    }

    public void setMedalUserId(String medalUserId) {
        this.medalUserId = medalUserId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTimeLeft(String timeLeft) {
        this.timeLeft = timeLeft;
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
        // Prints every field, but quoting varies: groupId and picUrl are bare, while isUse, isEver
        // and medalType are quoted. The text suits logs and is not meant to be parsed.
        return "RoomMeMedalBean{" +
                "medalId='" + medalId + '\'' +
                ", groupId=" + groupId +
                ", picUrl=" + picUrl +
                ", title='" + title + '\'' +
                ", titleAr='" + titleAr + '\'' +
                ", isOwn=" + isOwn +
                ", isUse='" + isUse + '\'' +
                ", isEver='" + isEver + '\'' +
                ", createTimestamp='" + createTimestamp + '\'' +
                ", durationTimestamp='" + durationTimestamp + '\'' +
                ", timeLeft='" + timeLeft + '\'' +
                ", medalUserId='" + medalUserId + '\'' +
                ", medalType='" + medalType + '\'' +
                ", bottomPic='" + bottomPic + '\'' +
                ", backPic='" + backPic + '\'' +
                ", fontColor='" + fontColor + '\'' +
                '}';
    }
}
