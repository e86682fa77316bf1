package com.pelridor.xchat_core.gift;

/**
 * 送礼时余额不足的回调
 */
public interface ChargeListener {
    /**
     * 余额不足，需要充值
     */
    void onNeedCharge();
}
