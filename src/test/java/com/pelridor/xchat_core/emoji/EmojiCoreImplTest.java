/*
 * Checks that the emoji core fetches the face list from /face/list, reports it to IEmojiCoreClient
 * listeners and keeps it for lookup by faceId. It also checks that a refresh the server refuses is
 * reported as a failure without dropping the kept list. The test registers itself with CoreManager
 * so its @CoreEvent methods write what the core reports into `heard`, in arrival order.
 */
package com.pelridor.xchat_core.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
public class EmojiCoreImplTest {

    private MockWebServer server;
    /**
     * Events in arrival order. A CopyOnWriteArrayList, so await can poll it while events add to
     * it.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        // Registered before any request so the core's events reach this object. tearDown removes
        // it so later tests' events are not recorded here.
        CoreManager.addClient(this);
    }

    @After
    public void tearDown() throws Exception {
        CoreManager.removeClient(this);
        CoreTestServer.stop(server);
    }

    @CoreEvent(coreClientClass = IEmojiCoreClient.class)
    public void onRequestEmojiList(List<EmojiInfo> list) {
        heard.add("list " + list.size());
    }

    @CoreEvent(coreClientClass = IEmojiCoreClient.class)
    public void onRequestEmojiListFail() {
        heard.add("fail");
    }

    @Test
    public void theServerFaceListIsKeptAndItsFacesFoundByIdARefusalReportsFailure() throws Exception {
        // Two groups: the first holds a null entry and face 7, the second face 8. Finding 8 shows
        // that faces of later groups are searched, and the null entry must not break the lookup.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":[{\"faceVos\":[null,"
                + "{\"faceId\":\"7\",\"faceName\":\"smile\"}]},{\"faceVos\":[{\"faceId\":\"8\",\"faceName\":\"wink\"}]}]}"));
        // The refresh's reply says 500 in its body while the HTTP status stays 200, which the core
        // still treats as a refusal.
        server.enqueue(new MockResponse().setBody("{\"code\":500,\"message\":\"busy\"}"));
        IEmojiCore core = CoreManager.getCore(IEmojiCore.class);

        core.requestEmojiInfos();
        assertTrue(CoreTestServer.await(() -> heard.contains("list 2")));
        assertEquals("/face/list", server.takeRequest().getRequestUrl().encodedPath());
        assertEquals("wink", core.findEmojiItemByFaceId("8").getFaceName());
        // An id that no face has gives null.
        assertNull(core.findEmojiItemByFaceId("9"));

        // the kept list is shown at once, then the refused refresh is reported and the list stays
        heard.clear();
        core.getEmojiList();
        assertTrue(CoreTestServer.await(() -> heard.contains("fail")));
        // The kept list's event arrives before the failure, so it is reported before the refresh's
        // reply is handled.
        assertEquals("list 2", heard.get(0));
        assertEquals("smile", core.findEmojiItemByFaceId("7").getFaceName());
    }
}
