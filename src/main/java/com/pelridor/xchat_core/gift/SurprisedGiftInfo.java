/*
 * Describes one gift entry: an integer id, a price held as a String, a picture URL and a float
 * rate. Plain getters and setters expose each protected field. It also implements IItemData and is
 * marked DontProguardClass.
 */
package com.pelridor.xchat_core.gift;

import androidx.annotation.NonNull;

import com.dalvenix.core.util.DontProguardClass;
import com.ellevik.ybcomponent.base.adapter.IItemData;

import java.io.Serializable;

@DontProguardClass
public class SurprisedGiftInfo implements Serializable, IItemData {

    protected int giftId;

    /**
     * Stored as text, so nothing here parses or validates it. Any numeric conversion or formatting
     * is up to callers.
     */
    protected String goldPrice;

    protected String picUrl;

    /**
     * Reads as 0.0 until set, and the setter accepts any float value.
     */
    protected float rate;

    public int getGiftId() {
        return giftId;
    }

    public String getGoldPrice() {
        return goldPrice;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public float getRate() {
        return rate;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGoldPrice(String goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    @NonNull
    @Override
    public String toString() {
        // Unlike picUrl, goldPrice is printed without quotes even though it is a String.
        return "SurprisedGiftInfo{" +
                "giftId=" + giftId +
                ", goldPrice=" + goldPrice +
                ", picUrl='" + picUrl + '\'' +
                ", rate=" + rate +
                '}';
    }
}
