/*
 * Serializable pair of a gift list and a version string; the two-argument constructor takes the
 * list first and the version second.
 */
package com.pelridor.xchat_core.gift;

import com.netease.nim.uikit.bean.GiftInfo;

import java.io.Serializable;
import java.util.List;

public class GiftListInfo implements Serializable {
    private String giftVersion;
    private List<GiftInfo> gift;

    public List<GiftInfo> getGift() {
        return gift;
    }

    public void setGift(List<GiftInfo> gift) {
        this.gift = gift;
    }

    public String getGiftVersion() {
        return giftVersion;
    }

    public void setGiftVersion(String giftVersion) {
        this.giftVersion = giftVersion;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show up here.
     */
    public GiftListInfo(List<GiftInfo> gift, String giftVersion) {
        this.gift = gift;
        this.giftVersion = giftVersion;
    }

    /**
     * Leaves both the list and the version null.
     */
    public GiftListInfo() {
    }
}
