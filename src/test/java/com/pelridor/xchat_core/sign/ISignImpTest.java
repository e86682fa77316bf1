/*
 * Tests the sign-in core through its ISignClient events. setUp starts the mock server and
 * registers this test as a client, so CoreManager can reach the @CoreEvent methods, which record
 * each event as a string. The test queues two answers for two postSignIn calls. It expects one
 * success carrying the reward values, and a failure reading "not giftId" when the answer has no
 * data. tearDown removes the client before stopping the server.
 */
package com.pelridor.xchat_core.sign;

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

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ISignImpTest {

    private MockWebServer server;
    /**
     * A CopyOnWriteArrayList lets the event methods add entries while the await conditions read
     * the list from the test thread.
     */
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

    @CoreEvent(coreClientClass = ISignClient.class)
    public void onPostSignInSuc(int giftId, int exp, int signNum) {
        // The entry holds giftId, exp and signNum in that order. For the first answer it reads
        // "signed 9 30 4", taken from the keys giftId, random_exp and signNum.
        heard.add("signed " + giftId + " " + exp + " " + signNum);
    }

    @CoreEvent(coreClientClass = ISignClient.class)
    public void onPostSignInFail(String message) {
        heard.add("fail " + message);
    }

    @Test
    public void signInReportsTheRewardAndMissingRewardFails() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"giftId\":9,\"random_exp\":30,\"signNum\":4}}"));
        // Code 200 with no data object; the second postSignIn must report this as a failure.
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        ISignCore sign = CoreManager.getCore(ISignCore.class);
        assertTrue(sign instanceof ISignImp);

        sign.postSignIn(3, "2026-12-16");
        assertTrue(CoreTestServer.await(() -> heard.contains("signed 9 30 4")));
        // takeRequest returns the first recorded request. Its form body must carry the sid 3
        // passed as the first argument.
        assertTrue(server.takeRequest().getBody().readUtf8().contains("sid=3"));

        sign.postSignIn(3, "2026-12-16");
        assertTrue(CoreTestServer.await(() -> heard.contains("fail not giftId")));
    }
}
