/*
 * Checks the queue of purchase verifications still to be resent. Each added order raises the
 * count, and the stored preferences hold neither order ids nor tokens as plain text. Removing by
 * order id lowers the count only for orders that are in the queue.
 */
package com.pelridor.xchat_core.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.pelridor.xchat_core.CoreTestServer;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IRechargeImpTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void unverifiedPurchasesAreKeptEncryptedAndCountedUntilVerified() {
        IRechargeCore recharge = CoreManager.getCore(IRechargeCore.class);
        recharge.addVerifyOrderGoogleQueue("p1", "order-1", "sku1", "token-1", "5");
        recharge.addVerifyOrderGoogleQueue("p2", "order-2", "sku2", "token-2", "5");
        assertEquals(2, recharge.getReSendVerifyOrderCount());
        // All entries of the preference file are joined into one string to search.
        String stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("v_o_g", Context.MODE_PRIVATE).getAll().toString();
        assertFalse(stored.contains("order-1") || stored.contains("token-2"));

        recharge.removeVerifyOrderGoogleQueue("order-1");
        assertEquals(1, recharge.getReSendVerifyOrderCount());
        // An order id not in the queue leaves the count unchanged.
        recharge.removeVerifyOrderGoogleQueue("order-9");
        assertEquals(1, recharge.getReSendVerifyOrderCount());
        recharge.removeVerifyOrderGoogleQueue("order-2");
        assertEquals(0, recharge.getReSendVerifyOrderCount());
    }
}
