/*
 * Checks that the pay core fetches wallet information from the stubbed server, keeps the last
 * wallet it got, and reports refusals and HTTP failures to IPayCoreClient listeners. The test
 * registers itself as a client so onGetWalletInfo and onGetWalletInfoFail record into heard, which
 * the await condition reads.
 */
package com.pelridor.xchat_core.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelridor.xchat_core.CoreTestServer;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import com.pelridor.xchat_core.pay.bean.WalletInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PayCoreImplTest {

    private MockWebServer server;
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        CoreManager.addClient(this);
    }

    @After
    public void tearDown() throws Exception {
        CoreManager.removeClient(this);
        CoreTestServer.stop(server);
    }

    @CoreEvent(coreClientClass = IPayCoreClient.class)
    public void onGetWalletInfo(WalletInfo info) {
        heard.add("wallet " + info.getGoldNum());
    }

    @CoreEvent(coreClientClass = IPayCoreClient.class)
    public void onGetWalletInfoFail(String message) {
        heard.add("fail " + message);
    }

    @Test
    public void walletOfSelfIsFetchedAndKept() throws Exception {
        // goldNum 120 shows in the event; diamondNum 3.5 is checked afterwards on the wallet the
        // core kept.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"uid\":5,\"goldNum\":120,\"diamondNum\":3.5}}"));
        IPayCore pay = CoreManager.getCore(IPayCore.class);
        assertTrue(pay instanceof PayCoreImpl);

        pay.getWalletInfoOfSelf();

        assertTrue(CoreTestServer.await(() -> heard.contains("wallet 120")));
        assertTrue(server.takeRequest().getPath().contains("/purse/query"));
        // The core also keeps the fetched wallet; a delta of 0 demands exactly 3.5.
        assertEquals(3.5, pay.getCurrentWalletInfo().getDiamondNum(), 0);
    }

    @Test
    public void refusedOrFailedWalletRequestReportsFailure() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":401,\"message\":\"ticket expired\"}"));
        // Queued second: an HTTP 500 with no JSON body.
        server.enqueue(new MockResponse().setResponseCode(500));
        IPayCore pay = CoreManager.getCore(IPayCore.class);

        pay.getWalletInfo(5);
        assertTrue(CoreTestServer.await(() -> heard.contains("fail ticket expired")));
        pay.getWalletInfo(5);
        // Each failed call adds one entry; the HTTP failure's message text is not fixed, so only
        // its prefix is checked.
        assertTrue(CoreTestServer.await(() -> heard.size() == 2));
        assertTrue(heard.get(1).startsWith("fail "));
    }
}
