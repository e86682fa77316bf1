/*
 * Adapts the IChancelPay channel callbacks to a narrower PayCallBackListener. It forwards only
 * purchase-success and load-finished events, and the other events have empty bodies.
 */
package com.pelridor.selnerex.common.callback;

import androidx.annotation.Nullable;

import com.pelridor.selnerex.channelmanage.IChancelPay;

import java.util.List;

public class PayResetListener implements IChancelPay {
    /**
     * May be null; each forwarding call checks it first, so with a null listener the events are
     * simply dropped.
     */
    private PayCallBackListener listener;

    public PayResetListener(PayCallBackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPurchasesOtherCode(String orderId, int code, String errorMsg) {

    }


    @Override
    public boolean onPurchases(String productId, String orderId, @Nullable String extraId, @Nullable String purchaseToken, List<String> skuIds) {
        if (listener != null) {
            listener.OnPurchasesOrder(productId, orderId, extraId, purchaseToken, skuIds);
        }
        // Returns true whether or not a listener was set, so the result never depends on whether
        // the event was delivered.
        return true;
    }

    @Override
    public void onPurchasesUserCanceled(String orderId) {

    }

    @Override
    public void onPurchasesFail() {

    }

    @Override
    public void onPurchasesLoadFinish() {
        if (listener != null) {
            listener.onPurchasesLoadFinish();
        }
    }


    @Override
    public void onPayResult(boolean isPaySuccess, int code, String errorMsg) {

    }

    @Override
    public void onPayOrder(String orderId, String receipt, List<String> skuIds) {

    }

    /**
     * Receiver for the two events this adapter passes on; the purchase details arrive exactly as
     * onPurchases received them.
     */
    public interface PayCallBackListener {
        void OnPurchasesOrder(String productId, String orderId, @Nullable String extraId, @Nullable String purchaseToken, List<String> skuIds);
        void onPurchasesLoadFinish();
    }
}
