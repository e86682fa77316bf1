/*
 * Carries a GiftReceiveInfo bean from the shared UI kit as the data of a blind box gift message,
 * converted to and from JSON by fastjson.
 */
package com.pelridor.xchat_core.newim;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.bean.GiftReceiveInfo;

/**
 * 盲盒礼物消息(first 92)
 */
public class IMRoomBoxGiftAttachment extends IMCustomAttachment {

    private GiftReceiveInfo giftReceiveInfo;

    public IMRoomBoxGiftAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // Without a receive info the data stays an empty object, so the base class never gets null
        // from here.
        if (giftReceiveInfo != null) {
            data = (JSONObject) JSON.toJSON(giftReceiveInfo);
        }
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Each parse builds a new GiftReceiveInfo from the keys that match its properties and
        // replaces the previous one.
        giftReceiveInfo = data.toJavaObject(GiftReceiveInfo.class);
    }

    public GiftReceiveInfo getGiftReceiveInfo() {
        return giftReceiveInfo;
    }

    public void setGiftReceiveInfo(GiftReceiveInfo giftReceiveInfo) {
        this.giftReceiveInfo = giftReceiveInfo;
    }
}
