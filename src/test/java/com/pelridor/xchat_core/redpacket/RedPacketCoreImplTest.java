/*
 * Checks that the red packet core fetches the user's red packet info from /redpacket/get and
 * delivers it to IRedPacketCoreClient listeners. A response whose body code is not 200 comes back
 * as an error carrying its message.
 */
package com.pelridor.xchat_core.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.bills.bean.RedBagInfo;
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
public class RedPacketCoreImplTest {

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

    @CoreEvent(coreClientClass = IRedPacketCoreClient.class)
    public void onGetRedInfo(RedBagInfo info) {
        heard.add("packets " + info.getPacketNum());
    }

    @CoreEvent(coreClientClass = IRedPacketCoreClient.class)
    public void onGetRedInfoError(String error) {
        heard.add("error " + error);
    }

    @Test
    public void theUsersRedPacketsAreFetchedAndARefusalIsReported() throws Exception {
        // packetNum is fractional, 12.5, and the event prints it unchanged.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"packetNum\":12.5}}"));
        // The HTTP status is still 200; the refusal lies only in the body's code 500 and its
        // message.
        server.enqueue(new MockResponse().setBody("{\"code\":500,\"message\":\"try later\"}"));
        IRedPacketCore packets = CoreManager.getCore(IRedPacketCore.class);

        packets.getRedPacketInfo();
        assertTrue(CoreTestServer.await(() -> heard.contains("packets 12.5")));
        // encodedPath leaves out the query, so only the path is compared.
        assertEquals("/redpacket/get", server.takeRequest().getRequestUrl().encodedPath());
        packets.getRedPacketInfo();
        assertTrue(CoreTestServer.await(() -> heard.contains("error try later")));
    }
}
