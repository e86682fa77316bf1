package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

/**
 * A two-hour slot a room top card can be bought for: its time, price, whether it is taken
 * (status 1) and by whom (self), and on the picker which card page it is on and whether it is
 * chosen.
 */
public class RoomTopCardTimeBean implements Serializable {

    /** status of a slot somebody has bought. */
    public static final int STATUS_RESERVED = 1;

    private long timestampStart;
    private long timestampEnd;
    private int goldPrice;
    private int status;
    private boolean self;
    private int cardPosition;
    private boolean selected;

    public long getTimestampStart() {
        return timestampStart;
    }

    public void setTimestampStart(long timestampStart) {
        this.timestampStart = timestampStart;
    }

    public long getTimestampEnd() {
        return timestampEnd;
    }

    public void setTimestampEnd(long timestampEnd) {
        this.timestampEnd = timestampEnd;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public int getCardPosition() {
        return cardPosition;
    }

    public void setCardPosition(int cardPosition) {
        this.cardPosition = cardPosition;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public boolean isReserved() {
        return status == STATUS_RESERVED;
    }

    public boolean isReservedBySelf() {
        return isReserved() && self;
    }

    public boolean isReservedByOther() {
        return isReserved() && !self;
    }

    /** The slot has ended, by the device clock. */
    public boolean isTimeExpired() {
        return System.currentTimeMillis() >= timestampEnd;
    }

    /** Free and not over: the user may pick it. */
    public boolean isCanSelect() {
        return !isReserved() && !isTimeExpired();
    }
}
