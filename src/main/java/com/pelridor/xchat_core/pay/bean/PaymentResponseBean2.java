/*
 * Holds a payment response as eight mutable fields with plain getters and setters. It has no
 * constructor, so code starts at 0 and every String starts at null until it is set.
 */
package com.pelridor.xchat_core.pay.bean;

public class PaymentResponseBean2 {

    /**
     * timeStamp is kept as a String, not a number, so no parsing or range check happens here.
     */
    private String timeStamp;
    private String appId;
    /**
     * hmac and paySign are stored and returned unchanged; this class neither computes nor checks
     * any signature.
     */
    private String hmac;
    private int code;
    private String partnerId;
    private String paySign;
    private String prepayId;
    private String nonceStr;

    public String getAppId() {
        return appId;
    }

    public int getCode() {
        return code;
    }

    public String getHmac() {
        return hmac;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPaySign() {
        return paySign;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setHmac(String hmac) {
        this.hmac = hmac;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
