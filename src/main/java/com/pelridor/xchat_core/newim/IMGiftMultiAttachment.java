/*
 * Carries one GiftMultiMessage bean as the data of a multi-receiver gift message and converts it
 * to and from JSON through fastjson.
 */
package com.pelridor.xchat_core.newim;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.newim.bean.GiftMultiMessage;

/**
 * 多人送礼消息(first 12)
 */
public class IMGiftMultiAttachment extends IMCustomAttachment {

    private GiftMultiMessage giftMultiMessage;

    public IMGiftMultiAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // When no message is set an empty object is returned, never null.
        if (giftMultiMessage != null) {
            data = (JSONObject) JSON.toJSON(giftMultiMessage);
        }
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Reached through fromJson, data is never null here; a value whose type does not fit its
        // GiftMultiMessage property can make fastjson throw out of this call.
        giftMultiMessage = data.toJavaObject(GiftMultiMessage.class);
    }

    public GiftMultiMessage getGiftMultiMessage() {
        return giftMultiMessage;
    }

    public void setGiftMultiMessage(GiftMultiMessage giftMultiMessage) {
        this.giftMultiMessage = giftMultiMessage;
    }
}
