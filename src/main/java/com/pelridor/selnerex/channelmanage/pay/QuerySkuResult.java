/*
 * Holds the outcome of a product query: a result code, a message, the number of products found and
 * the products as JSON text. toString renders all of them as one JSON object for logging.
 */
package com.pelridor.selnerex.channelmanage.pay;

import androidx.annotation.NonNull;

import com.ellevik.ybutils.utils.log.LogUtil;

/**
 * 查询商品回调结果实类
 */
public class QuerySkuResult {
    /**
     * Starts at Integer.MAX_VALUE to mark the code as not set yet, which checkResult tells apart
     * from a real code.
     */
    private int code = Integer.MAX_VALUE;
    private String msg;
    private int queryCount;
    private String skusJsonMsg;

    /**
     * 检查结果码是否已设置且不为 0
     */
    public boolean checkResult() {
        // True only for a set, nonzero code: 0 gives false, an untouched result gives false, and a
        // code of 3 gives true.
        int okCode = 0;
        int unsetCode = Integer.MAX_VALUE;
        return code != okCode && code != unsetCode;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 查询到的 Sku 个数
     */
    public int getQueryCount() {
        return queryCount;
    }

    /**
     * 返回查询到的商品数据
     */
    public String getSkusJsonMsg() {
        return skusJsonMsg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setQueryCount(int queryCount) {
        this.queryCount = queryCount;
    }

    public void setSkusJsonMsg(String skusJsonMsg) {
        this.skusJsonMsg = skusJsonMsg;
    }

    @NonNull
    @Override
    public String toString() {
        // skusJsonMsg goes in without quotes, so it must already be valid JSON (null prints as
        // bare null); the other values are quoted as strings, and mode follows LogUtil's debug
        // flag.
        return String.format("{\"querySkuResult\":{\"mode\":\"%s\",\"code\":\"%s\",\"msg\":\"%s\",\"queryCount\":\"%s\",\"skusJsonMsg\":%s}}"
                , LogUtil.isDebug()?"DEBUG":"RELEASE", code, msg, queryCount, skusJsonMsg);
    }
}
