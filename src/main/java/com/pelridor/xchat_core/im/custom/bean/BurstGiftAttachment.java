/*
 * Flat record of the seven gift-burst fields. packData writes them into the base's fresh data
 * object under exactly the key names that parseData reads, so a toJson/fromJson round trip
 * restores every field. Numeric fields read as 0 and text fields as null when their key is absent.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

/**
 * 爆出礼物消息(first 31)：nick 通过 sendNick 送礼意外获得礼物
 */
public class BurstGiftAttachment extends CustomAttachment {

    private long uid;
    private String nick;
    private String sendNick;
    private int giftId;
    private String giftName;
    private int giftNum;
    private String picUrl;

    public BurstGiftAttachment(int first, int second) {
        super(first, second);
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        // Starts from the base's new empty object, so only these seven keys end up in data.
        JSONObject data = super.packData();
        // Each key string must match the one in parseData, or the field is silently lost on the
        // way back.
        data.put("uid", uid);
        data.put("nick", nick);
        data.put("sendNick", sendNick);
        data.put("giftId", giftId);
        data.put("giftName", giftName);
        data.put("giftNum", giftNum);
        data.put("picUrl", picUrl);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Keeps the raw data object in the base, so getData still exposes keys this class does not
        // read.
        super.parseData(data);
        // getLongValue and getIntValue return 0 for a missing key instead of throwing. For
        // example, data {"giftNum":2} parses to uid 0, giftId 0, giftNum 2 and null names.
        uid = data.getLongValue("uid");
        nick = data.getString("nick");
        sendNick = data.getString("sendNick");
        giftId = data.getIntValue("giftId");
        giftName = data.getString("giftName");
        giftNum = data.getIntValue("giftNum");
        picUrl = data.getString("picUrl");
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getSendNick() {
        return sendNick;
    }

    public void setSendNick(String sendNick) {
        this.sendNick = sendNick;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
