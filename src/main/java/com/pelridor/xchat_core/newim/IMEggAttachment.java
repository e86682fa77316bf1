/*
 * The parser picks this attachment for first codes 16, 21, 43, 49 and 50; its payload is a single
 * string, params, which packData writes and parseData reads back.
 */
package com.pelridor.xchat_core.newim;

import com.alibaba.fastjson.JSONObject;

public class IMEggAttachment extends IMCustomAttachment {
    private String params;

    public IMEggAttachment(int first, int second) {
        super(first, second);
    }

    public String getParams() {
        return params;
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("params", params);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString yields null when params is absent, while a null data object makes this line
        // throw.
        this.params = data.getString("params");
    }

    public void setParams(String params) {
        this.params = params;
    }
}
