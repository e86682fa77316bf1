/*
 * Carries a GiftMessage bean as the data of a gift attachment and turns it into JSON and back
 * through fastjson's bean mapping.
 */
package com.pelridor.xchat_core.newim;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.newim.bean.GiftMessage;

/**
 * 礼物消息(first 3、14、512)
 */
public class IMGiftAttachment extends IMCustomAttachment {

    private GiftMessage giftMessage;

    public IMGiftAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // With no gift set the data is an empty object rather than null, so the base toJson never
        // gets null from here.
        if (giftMessage != null) {
            data = (JSONObject) JSON.toJSON(giftMessage);
        }
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Fills GiftMessage by matching keys to its property names; keys with no matching property
        // are ignored.
        giftMessage = data.toJavaObject(GiftMessage.class);
    }

    public GiftMessage getGiftMessage() {
        return giftMessage;
    }

    public void setGiftMessage(GiftMessage giftMessage) {
        this.giftMessage = giftMessage;
    }
}
