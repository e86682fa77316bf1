/*
 * Declares callbacks for the stages and outcomes of a purchase, from placing an order through
 * success, failure, user cancellation and other result codes.
 */
package com.pelridor.selnerex.channelmanage;

import androidx.annotation.Nullable;

import java.util.List;

public interface IChancelPay {
    void onPayOrder(@Nullable String orderId, String productId, List<String> skuList);

    void onPayResult(boolean success, int price, String orderId);

    /**
     * Product id, purchase token and purchase detail may be null, so implementations must cope
     * with missing values; the boolean result is left to the implementer.
     */
    boolean onPurchases(@Nullable String productId, String orderId, @Nullable String purchaseToken, @Nullable String purChaseDetail, List<String> skuList);

    void onPurchasesFail();

    void onPurchasesLoadFinish();

    void onPurchasesOtherCode(@Nullable String rechargeOrderId, int code, String message);

    void onPurchasesUserCanceled(@Nullable String rechargeOrderId);
}
