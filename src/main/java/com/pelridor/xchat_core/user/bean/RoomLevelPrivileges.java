/*
 * One privilege tied to a room level, holding picture, title and description as plain Strings; it
 * is the element type of RoomLevelInfo's privilege list.
 */
package com.pelridor.xchat_core.user.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class RoomLevelPrivileges implements Serializable {

    /**
     * 特权对应的图片
     */
    private String picUrl;

    /**
     * 房间等级特权对应的名字
     */
    private String title;

    /**
     * 房间等级特权的描述
     */
    private String desc;

    public String getDesc() {
        return desc;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @NonNull
    @Override
    public String toString() {
        // This text is what RoomLevelInfo shows for each list element; every value is quoted, so
        // null fields appear as 'null'.
        return "RoomLevelPrivileges{" +
                "picUrl='" + picUrl + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
