/*
 * Checks that IInviteCore.createInvite posts the gold amount and reports both a refusal by the
 * server and a failed connection through onCreateInviteFail on IInvitedCoreClient listeners. The
 * test registers itself with CoreManager and records each failure's error number.
 */
package com.pelridor.xchat_core.invite;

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
public class InviteCoreImplTest {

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

    @CoreEvent(coreClientClass = IInvitedCoreClient.class)
    public void onCreateInviteFail(int errNo, String message) {
        // Records only the error number; the message is not checked.
        heard.add("fail " + errNo);
    }

    @Test
    public void refusedOrUnsentInviteEndsInCreateInviteFail() throws Exception {
        // The refusal code 2002 comes in the body, and the event must carry it as errNo.
        server.enqueue(new MockResponse().setBody("{\"code\":2002,\"message\":\"not enough gold\"}"));
        IInviteCore invite = CoreManager.getCore(IInviteCore.class);

        invite.createInvite("100", "hi");
        assertTrue(CoreTestServer.await(() -> heard.contains("fail 2002")));
        // The request body's text holds goldNum=100, taken from the first argument.
        assertTrue(server.takeRequest().getBody().readUtf8().contains("goldNum=100"));

        // With the server shut down the second request cannot connect. It must still end in one
        // more failure event; its error number is not checked.
        server.shutdown();
        invite.createInvite("100", "hi");
        assertTrue(CoreTestServer.await(() -> heard.size() == 2));
    }
}
