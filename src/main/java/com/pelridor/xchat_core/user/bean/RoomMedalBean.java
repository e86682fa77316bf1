/*
 * One medal in a room medal list: its id, numeric group, display images and font colour, titles in
 * two languages, an ownership flag and a level. It has no in-use, permanence or timing data, and
 * groupId is an int rather than a String. All values are stored as received.
 */
package com.pelridor.xchat_core.user.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class RoomMedalBean implements Serializable {
    /*
    勋章编号
     */
    private String medalId;
    /**
     * An int group id that stays 0 until set.
     */
    private int groupId;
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
     * 是否拥有
     */
    private int isOwn;
    /**
     * 勋章等级
     */
    private long medalLevel;

    public String getBackPic() {
        return backPic;
    }

    public String getBottomPic() {
        return bottomPic;
    }

    public String getFontColor() {
        return fontColor;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getIsOwn() {
        return isOwn;
    }

    public String getMedalId() {
        return medalId;
    }

    /**
     * Held as a long and returned unchanged; no range is checked here.
     */
    public long getMedalLevel() {
        return medalLevel;
    }

    public String getPicUrl() {
        return picUrl;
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

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setIsOwn(int isOwn) {
        this.isOwn = isOwn;
    }

    public void setMedalId(String medalId) {
        this.medalId = medalId;
    }

    public void setMedalLevel(long medalLevel) {
        this.medalLevel = medalLevel;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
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
        // medalLevel is printed inside quotes even though it is a number, while groupId and picUrl
        // are printed bare.
        return "RoomMedalBean{" +
                "medalId='" + medalId + '\'' +
                ", groupId=" + groupId +
                ", picUrl=" + picUrl +
                ", title='" + title + '\'' +
                ", titleAr='" + titleAr + '\'' +
                ", isOwn=" + isOwn +
                ", medalLevel='" + medalLevel + '\'' +
                ", bottomPic='" + bottomPic + '\'' +
                ", backPic='" + backPic + '\'' +
                ", fontColor='" + fontColor + '\'' +
                '}';
    }
}
