/*
 * Checks that IAgencyCore.getMyLaborInfo reports a refused reply. The server answers code 3001
 * with a message, and the test, registered as a core client, waits for onGetMyLaborInfoFail to
 * carry that message. CoreTestServer points the app's hosts at the mock server before each test
 * and stops it afterwards.
 */
package com.pelridor.xchat_core.agency;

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
public class AgencyCoreImplTest {

    private MockWebServer server;
    /**
     * Thread-safe list of heard events, read by the waiting loop while events add to it.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        // Registering this object routes IAgencyClient events to its @CoreEvent methods.
        CoreManager.addClient(this);
    }

    @After
    public void tearDown() throws Exception {
        // Removed before stop, so later tests do not deliver events to this instance.
        CoreManager.removeClient(this);
        CoreTestServer.stop(server);
    }

    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onGetMyLaborInfoFail(String error) {
        heard.add("fail " + error);
    }

    @Test
    public void refusedLaborInfoReportsTheMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":3001,\"message\":\"not in an agency\"}"));

        CoreManager.getCore(IAgencyCore.class).getMyLaborInfo();

        // await pumps the main looper for up to 5 seconds until the expected line appears.
        assertTrue(CoreTestServer.await(() -> heard.contains("fail not in an agency")));
    }
}
