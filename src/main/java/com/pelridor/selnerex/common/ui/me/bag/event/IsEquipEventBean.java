/*
 * Mutable event describing the bag item that is now checked: whether to equip it or take it off,
 * its url, type, id, the id of the page that posts it, and its show type. BagBubbleFragment builds
 * one each time its checked state is re-evaluated and posts it on EventBus. It sets type 5, and
 * sets isPurse to 1 when the item's isUse is 0 or to 2 otherwise. The constructor stores all six
 * values as given, with no checks.
 */
package com.pelridor.selnerex.common.ui.me.bag.event;

import androidx.annotation.NonNull;

public class IsEquipEventBean {
    private int isPurse;//是否装备（1-装备）（2-卸下）

    private String url;//URL

    private int type; //类型

    private String id;//唯一 id

    /**
     * BagBubbleFragment fills this with the same number it uses as the tag of its
     * BagNothingCheckedBean, so both events name the same page.
     */
    private int pageId;//页面 id

    /**
     * Copied from the item's own show type and passed along unchanged.
     */
    private String showType;

    public IsEquipEventBean(int isPurse, String url, int type, String id, int pageId, String showType) {
        this.isPurse = isPurse;
        this.url = url;
        this.type = type;
        this.id = id;
        this.pageId = pageId;
        this.showType = showType;
    }

    public String getId() {
        return id;
    }

    public int getIsPurse() {
        return isPurse;
    }

    public int getPageId() {
        return pageId;
    }

    public String getShowType() {
        return showType;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPurse(int isPurse) {
        this.isPurse = isPurse;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @NonNull
    @Override
    public String toString() {
        return "IsEquipEventBean{" +
                "isPurse=" + isPurse +
                ", url='" + url + '\'' +
                ", type=" + type +
                ", id='" + id + '\'' +
                ", pageId='" + pageId + '\'' +
                ", showType='" + showType + '\'' +
                '}';
    }
}
