/*
 * Reuses every BannersBean field and adds only viewType, an int placement code.
 */
package com.pelridor.xchat_core.home.bean;

/**
 * 首页活动 banner，viewType 为展示位置
 */
public class ActBannerResp extends BannersBean {

    private int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
