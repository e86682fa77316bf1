/*
 * Holds gift push details (sender, gift name, price, count and a full flag) but packs and parses
 * only the params string; every other field moves only through the getters and setters.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

public class NewPushAttachment extends CustomAttachment {
    private long uid; //发送者Id
    private String nick; //发送者昵称
    private String giftName; //礼物名称
    private int goldPrice; //单个礼物价格
    private int count; //礼物数量
    /**
     * Not part of packData or parseData; it is read through isFull and written through setFull.
     */
    private boolean isFull;
    private String params;

    public NewPushAttachment(int type, int first) {
        super(type, first);
    }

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

    public String getParams() {
        return params;
    }

    public long getUid() {
        return uid;
    }

    public boolean isFull() {
        return isFull;
    }

    @Override
    @NonNull
    protected JSONObject packData() {
        JSONObject data = super.packData();
        // params is the only field added to the base data, so a copy parsed from this data gets
        // only params back, and uid, nick, giftName, goldPrice, count and isFull stay at whatever
        // that copy already held.
        data.put("params", params);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Reads only params, without calling the base parseData; a missing key sets params to
        // null, since fastjson getString returns null for absent keys.
        params = data.getString("params");
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFull(boolean full) {
        isFull = full;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
