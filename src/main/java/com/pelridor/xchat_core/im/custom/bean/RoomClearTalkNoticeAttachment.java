/*
 * Carries a notice with two text variants, en and ar, on top of the base CustomAttachment data.
 * packData writes both keys, and parseData reads them back after the base class has read its part.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

public class RoomClearTalkNoticeAttachment extends CustomAttachment {
    private String ar;
    private String en;

    public RoomClearTalkNoticeAttachment() {
    }

    public RoomClearTalkNoticeAttachment(int first, int second) {
        super(first, second);
    }

    public String getAr() {
        return ar;
    }

    public String getEn() {
        return en;
    }

    @Override
    @NonNull
    protected JSONObject packData() {
        JSONObject data = super.packData();
        data.put("en", en);
        data.put("ar", ar);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // en and ar are read in separate try blocks, so a failure on one still lets the other be
        // read. An absent key sets the field to null.
        try {
            en = data.containsKey("en") ? data.getString("en") : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ar = data.containsKey("ar") ? data.getString("ar") : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAr(String ar) {
        this.ar = ar;
    }

    public void setEn(String en) {
        this.en = en;
    }

    @NonNull
    @Override
    public String toString() {
        return "RoomClearTalkNoticeAttachment{" +
                "en='" + en + '\'' +
                ", ar='" + ar + '\'' +
                '}';
    }
}
