/*
 * Holds one egg-smashing record as a plain mutable bean: each field has a getter and setter with
 * no checks or derived values, so it only carries data between whatever fills it and whatever
 * reads it.
 */
package com.pelridor.xchat_core.newim.bean;

/**
 * 砸蛋成员信息
 */

public class EggMessage {

    private int uid;
    private String nick;
    private String giftName;
    private int count;
    private int roomId;
    private int goldPrice;
    /**
     * The getter isIsFull and the setter setIsFull share one stem, so bean introspection sees a
     * single property named isFull, matching this field's name.
     */
    private boolean isFull;

    public int getCount() {
        return count;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public String getNick() {
        return nick;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getUid() {
        return uid;
    }

    public boolean isIsFull() {
        return isFull;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setIsFull(boolean isFull) {
        this.isFull = isFull;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
