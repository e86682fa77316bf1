/*
 * Holds what a web page offers for sharing: a title, a description, an image URL and the URL to
 * show. These are plain properties with no checks, so each stays null until set.
 */
package com.pelridor.xchat_core.redpacket.bean;

import java.io.Serializable;

/**
 * 网页分享信息：标题、描述、图片与链接
 */
public class WebViewInfo implements Serializable {

    private String title;
    private String desc;
    private String imgUrl;
    private String showUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }
}
