/*
 * Checks that IHomeCore.getAttentionRooms asks /user/center/getLikeRooms for a page of followed
 * rooms and reports the outcome to IHomeCoreClient listeners. The test registers itself with
 * CoreManager, so its @CoreEvent methods record a "rooms" entry with the first room's title or a
 * "fail" entry with the server's message. Three replies are queued and served in call order: a
 * room list, a code 200 with no data, and a code 401. Both the empty and the refused reply must
 * end in the failure event.
 */
package com.pelridor.xchat_core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.home.bean.RoomListBean;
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

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HomeCoreImplTest {

    private MockWebServer server;
    /**
     * A CopyOnWriteArrayList, so await can poll it while events add to it.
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

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onGetAttentionRooms(RoomListBean rooms) {
        // Only the first room's title is recorded, which identifies the reply that was read.
        heard.add("rooms " + rooms.getListRoom().get(0).getTitle());
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onGetAttentionRoomsFail(String error) {
        heard.add("fail " + error);
    }

    @Test
    public void followedRoomsAreListedAndAnEmptyOrRefusedReplyIsAFailure() throws Exception {
        // MockWebServer serves queued replies in order, one for each of the three calls below.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"roomList\":[{\"title\":\"Late show\"}]}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"message\":\"nothing\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":401,\"message\":\"log in again\"}"));
        IHomeCore home = CoreManager.getCore(IHomeCore.class);

        home.getAttentionRooms(2, 20);
        assertTrue(CoreTestServer.await(() -> heard.contains("rooms Late show")));
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/user/center/getLikeRooms", url.encodedPath());
        // The pageNum parameter carries the first argument; the page size of 20 is not checked.
        assertEquals("2", url.queryParameter("pageNum"));
        // The uid and queryUid parameters carry the same value.
        assertEquals(url.queryParameter("uid"), url.queryParameter("queryUid"));

        // The reply says 200 but has no data, and the core still reports a failure with the
        // server's message "nothing".
        home.getAttentionRooms(3, 20);
        assertTrue(CoreTestServer.await(() -> heard.contains("fail nothing")));
        // A 401 code in the body is also reported through the failure event, with the server's
        // message.
        home.getAttentionRooms(3, 20);
        assertTrue(CoreTestServer.await(() -> heard.contains("fail log in again")));
    }
}
