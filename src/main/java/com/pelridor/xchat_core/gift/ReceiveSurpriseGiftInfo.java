/*
 * Groups two lists of BasicGiftInfo, normal and big, held in protected fields. Both getters are
 * NonNull and swap a null list for an empty one.
 */
package com.pelridor.xchat_core.gift;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReceiveSurpriseGiftInfo implements Serializable {

    protected List<BasicGiftInfo> normalGifts;

    protected List<BasicGiftInfo> bigGifts;

    /**
     * A null source leaves both lists null. Otherwise this object points at the same List objects
     * as the source, so changes made through either instance show in both.
     */
    public ReceiveSurpriseGiftInfo(ReceiveSurpriseGiftInfo giftInfo) {
        if (giftInfo == null) return;

        normalGifts = giftInfo.normalGifts;
        bigGifts = giftInfo.bigGifts;
    }

    public ReceiveSurpriseGiftInfo() {

    }

    @NonNull
    public List<BasicGiftInfo> getBigGifts() {
        // A null field yields a new empty list on each call that is never stored, so adding to it
        // leaves this object unchanged. A non-null field is returned as the live list.
        return bigGifts == null ? new ArrayList<>() : bigGifts;
    }

    @NonNull
    public List<BasicGiftInfo> getNormalGifts() {
        return normalGifts == null ? new ArrayList<>() : normalGifts;
    }

    public void setBigGifts(List<BasicGiftInfo> bigGifts) {
        this.bigGifts = bigGifts;
    }

    public void setNormalGifts(List<BasicGiftInfo> normalGifts) {
        this.normalGifts = normalGifts;
    }

    @NonNull
    @Override
    public String toString() {
        return "ReceiveSurpriseGiftInfo{" +
                "normalGifts=" + normalGifts +
                ", bigGifts=" + bigGifts +
                '}';
    }
}
