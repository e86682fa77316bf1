/*
 * Multi-receiver gift message. The MultiGiftReceiveInfo properties are stored flat in data next to
 * whatever the parent's packData writes, not under a key of their own. parseData maps that same
 * flat object back into a MultiGiftReceiveInfo.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.gift.MultiGiftReceiveInfo;

/**
 * 多人送礼(全麦)消息(first 12)，礼物信息平铺在 data 中
 */
public class MultiGiftAttachment extends BaseMedalDtoAttachment {

    private MultiGiftReceiveInfo multiGiftRecieveInfo;

    public MultiGiftAttachment(int first, int second) {
        super(first, second);
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject data = super.packData();
        if (multiGiftRecieveInfo != null) {
            // putAll overwrites any parent key that has the same name as an info property. The
            // cast expects the info to convert to a JSON object.
            data.putAll((JSONObject) JSON.toJSON(multiGiftRecieveInfo));
        }
        // With no info set, data holds only the parent's keys.
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // Converts the whole data object, so the info and the parent's fields share one key space.
        multiGiftRecieveInfo = data.toJavaObject(MultiGiftReceiveInfo.class);
    }

    public MultiGiftReceiveInfo getMultiGiftRecieveInfo() {
        return multiGiftRecieveInfo;
    }

    public void setMultiGiftRecieveInfo(MultiGiftReceiveInfo multiGiftRecieveInfo) {
        this.multiGiftRecieveInfo = multiGiftRecieveInfo;
    }
}
