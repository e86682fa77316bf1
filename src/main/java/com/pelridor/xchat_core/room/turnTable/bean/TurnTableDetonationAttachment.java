/*
 * Carries one string, params, in a custom chat attachment. Packing adds it under the "params" key
 * on top of the base fields, while parsing reads it back from a different place, the first element
 * of the JSON array text under "content".
 */
package com.pelridor.xchat_core.room.turnTable.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;

public class TurnTableDetonationAttachment extends CustomAttachment {
    private String params;

    public TurnTableDetonationAttachment(int first, int second) {
        super(first, second);
    }

    public String getParams() {
        return params;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = super.packData();
        jsonObject.put("params", params);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // For content "[\"abc\",\"x\"]" params becomes "abc"; a missing content key or an empty
        // array makes this throw.
        params = JSON.parseArray(jsonObject.getString("content")).getString(0);
    }

    public void setParams(String params) {
        this.params = params;
    }
}
