/*
 * Holds a PkVoteInfo bean as the data of a PK message; packData and parseData map it to and from
 * JSON, and second is kept by the base class.
 */
package com.pelridor.xchat_core.newim;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.pk.bean.PkVoteInfo;

/**
 * 房间 PK 消息(first 3003)，second 区分 PK 的开始、投票与结束
 */
public class IMPKAttachment extends IMCustomAttachment {

    private PkVoteInfo pkVoteInfo;

    public IMPKAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // An empty object stands in for an unset vote, so packData never returns null.
        if (pkVoteInfo != null) {
            data = (JSONObject) JSON.toJSON(pkVoteInfo);
        }
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Builds a new PkVoteInfo on each parse, replacing any earlier one instead of merging into
        // it.
        pkVoteInfo = data.toJavaObject(PkVoteInfo.class);
    }

    public PkVoteInfo getPkVoteInfo() {
        return pkVoteInfo;
    }

    public void setPkVoteInfo(PkVoteInfo pkVoteInfo) {
        this.pkVoteInfo = pkVoteInfo;
    }
}
