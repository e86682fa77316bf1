/*
 * Serializable holder for two lists of BasicGiftInfo, normal and big gifts, with a copy
 * constructor and plain accessors.
 */
package com.netease.nim.uikit.bean;

import java.io.Serializable;
import java.util.List;

public class ReceiveSurpriseGiftInfo implements Serializable {

    protected List<BasicGiftInfo> normalGifts;
    protected List<BasicGiftInfo> bigGifts;     // 大礼物

    /**
     * Copies only the list references, so both objects share the same lists; a null argument
     * leaves both lists null.
     */
    public ReceiveSurpriseGiftInfo(ReceiveSurpriseGiftInfo info) {
        if(info == null)
            return;
        this.normalGifts = info.normalGifts;
        this.bigGifts = info.bigGifts;
    }

    public ReceiveSurpriseGiftInfo() {
    }

    public List<BasicGiftInfo> getBigGifts() {
        return bigGifts;
    }

    public List<BasicGiftInfo> getNormalGifts() {
        return normalGifts;
    }

    public void setBigGifts(List<BasicGiftInfo> bigGifts) {
        this.bigGifts = bigGifts;
    }

    public void setNormalGifts(List<BasicGiftInfo> normalGifts) {
        this.normalGifts = normalGifts;
    }
}
