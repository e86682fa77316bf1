/*
 * Mutable event reporting that a bag item's equip state changed, carrying its type, id, new
 * isPurse value and show type. BagBubbleFragment.updateStatus drops any event whose type is not 5.
 */
package com.pelridor.selnerex.common.ui.me.bag.event;

import androidx.annotation.NonNull;

public class RefreshStatusEventBean {
    private int type; //类型

    private String id;//唯一 id

    private int isPurse;//是否装备（1-装备）（2-卸下）

    /**
     * Passed unchanged, together with id and isPurse, to the adapter's notifyPurseStatusChanged.
     */
    private String showType;

    public RefreshStatusEventBean(int type, String id, int isPurse, String showType) {
        this.type = type;
        this.id = id;
        this.isPurse = isPurse;
        this.showType = showType;
    }

    public String getId() {
        return id;
    }

    public int getIsPurse() {
        return isPurse;
    }

    public String getShowType() {
        return showType;
    }

    public int getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPurse(int isPurse) {
        this.isPurse = isPurse;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        return "RefreshStatusEventBean{" +
                "type=" + type +
                ", id='" + id + '\'' +
                ", isPurse=" + isPurse +
                ", showType='" + showType + '\'' +
                '}';
    }

}
