/*
 * Checks that CommunityCore.getMomentList reports a reply without data as a failure carrying the
 * server's code and message, and that the page number reaches the request. The test registers
 * itself as a core client to hear onGetMomentFail, against a mock server that CoreTestServer
 * starts and stops around each test.
 */
package com.pelridor.xchat_core.community;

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
public class CommunityCoreImplTest {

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

    @CoreEvent(coreClientClass = CommunityCoreClient.class)
    public void onGetMomentFail(int status, String error) {
        heard.add("fail " + status + " " + error);
    }

    @Test
    public void momentListWithoutDataReportsTheServersCodeAndMessage() throws Exception {
        // Code 1500 with a message and no data field.
        server.enqueue(new MockResponse().setBody("{\"code\":1500,\"message\":\"busy\"}"));

        CoreManager.getCore(CommunityCore.class).getMomentList(1, 0, "5", 1, "");

        assertTrue(CoreTestServer.await(() -> !heard.isEmpty()));
        // Status and message come straight from the reply: 1500 and busy.
        assertEquals("fail 1500 busy", heard.get(0));
        // The page number travels in the request path's query as pageNum=1.
        assertTrue(server.takeRequest().getPath().contains("pageNum=1"));
    }
}
