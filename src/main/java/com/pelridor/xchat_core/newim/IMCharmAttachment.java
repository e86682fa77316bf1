/*
 * Wraps a single string, params, as a chat custom-message payload.
 */
package com.pelridor.xchat_core.newim;

import com.alibaba.fastjson.JSONObject;

/**
 * <p> 魅力值消息 </p>
 *
 */
public class IMCharmAttachment extends IMCustomAttachment {

    private String params;

    public IMCharmAttachment(int first, int second) {
        super(first, second);
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    /**
     * Starts from the object the base packData returns and adds "params". parseData reads only
     * "params" back.
     */
    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = super.packData();
        jsonObject.put("params", params);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        params = data.getString("params");
    }
}
