/*
 * Loads PayImpl through ChannelManage by its class name and checks its behaviour under Robolectric
 * with no store to connect to. Setup reports false and the client stays unconnected. A product
 * query yields nothing, and starting a purchase fires none of the recorded pay callbacks. The
 * recorder appends a token to payEvents for order, result, purchase and fail, and ignores the
 * other three callbacks.
 */
package com.pelridor.selnerex.google.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pelridor.selnerex.channelmanage.ChannelManage;
import com.pelridor.selnerex.channelmanage.IChancelPay;
import com.pelridor.selnerex.channelmanage.pay.PayCore;
import com.pelridor.selnerex.channelmanage.pay.QuerySkuResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class PayImplTest {

    /**
     * Stays empty unless one of the four recording callbacks runs.
     */
    private final StringBuilder payEvents = new StringBuilder();

    private final IChancelPay recorder = new IChancelPay() {
        @Override
        public void onPayOrder(String orderId, String productId, List<String> skuList) {
            payEvents.append("order;");
        }

        @Override
        public void onPayResult(boolean success, int price, String orderId) {
            payEvents.append("paid:").append(success).append(';');
        }

        @Override
        public boolean onPurchases(String productId, String orderId, String purchaseToken, String purChaseDetail, List<String> skuList) {
            payEvents.append("purchase;");
            return true;
        }

        @Override
        public void onPurchasesFail() {
            payEvents.append("fail;");
        }

        @Override
        public void onPurchasesLoadFinish() {
        }

        @Override
        public void onPurchasesOtherCode(String rechargeOrderId, int code, String message) {
        }

        @Override
        public void onPurchasesUserCanceled(String rechargeOrderId) {
        }
    };

    /**
     * Thirty rounds of idle and a 10 ms sleep, about 300 ms in total with no early exit, give
     * results posted from other threads time to reach the main looper.
     */
    private static void idleMain() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void withoutAStoreTheChannelDoesNotConnectAndNothingIsPaid() throws Exception {
        // The channel is made from the class name, and getPayCore returns that instance.
        PayCore pay = ChannelManage.get().initPayChannel(PayImpl.class.getName()).getPayCore();
        assertTrue(pay instanceof PayImpl);
        pay.registerChancelPay(recorder);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AtomicReference<Boolean> connected = new AtomicReference<>();
        // A null value would mean the callback never ran, so FALSE proves it ran and reported
        // failure.
        pay.init(activity, connected::set);
        idleMain();
        assertEquals(Boolean.FALSE, connected.get());
        assertFalse(pay.isConnectionSuccess());

        AtomicReference<QuerySkuResult> skus = new AtomicReference<>();
        pay.querySkuOfInApp(Collections.singletonList("gold_100"), skus::set);
        idleMain();
        // Passes whether the query never answered or answered with no products.
        assertTrue("the query fails", skus.get() == null || skus.get().getQueryCount() == 0);
        assertNull(pay.getSku("gold_100"));

        pay.launchBillingFlow(activity, "gold_100");
        idleMain();
        // An empty log means launching billing fired no order, result, purchase or fail callback.
        assertEquals("", payEvents.toString());
    }
}
