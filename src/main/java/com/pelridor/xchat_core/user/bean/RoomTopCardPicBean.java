package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

/**
 * The picture shown for room top cards.
 */
public class RoomTopCardPicBean implements Serializable {

    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
