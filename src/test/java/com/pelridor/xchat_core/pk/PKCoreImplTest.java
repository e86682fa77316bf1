/*
 * Checks starting a PK in the current room. With no current room, startPK fails at once with code
 * 0 and "error!" and sends nothing. With a room set, it posts the room's uid as roomUid and the
 * minutes to /room/pk/start. A refusing response comes back as its code and message.
 */
package com.pelridor.xchat_core.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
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
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PKCoreImplTest {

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
        // Clears the room set by the test so other tests start outside any room.
        AvRoomDataManager.get().clearCurrentRoomInfo("test");
        CoreTestServer.stop(server);
    }

    @CoreEvent(coreClientClass = IPKCoreClient.class)
    public void onGetPkStartSuc() {
        heard.add("started");
    }

    @CoreEvent(coreClientClass = IPKCoreClient.class)
    public void onGetPkStartFail(int code, String error) {
        heard.add(code + " " + error);
    }

    @Test
    public void aPkStartsInTheRoomTheUserIsInAndARefusalOrNoRoomFails() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        server.enqueue(new MockResponse().setBody("{\"code\":6001,\"message\":\"a pk is running\"}"));
        IPkCore pk = CoreManager.getCore(IPkCore.class);

        pk.startPK(5);
        assertTrue(CoreTestServer.await(() -> heard.contains("0 error!")));
        // No request reached the server, so both queued responses are still waiting.
        assertEquals(0, server.getRequestCount());

        RoomInfo room = new RoomInfo();
        room.setUid(42);
        AvRoomDataManager.get().setCurrentRoomInfo("test", room);
        pk.startPK(5);
        assertTrue(CoreTestServer.await(() -> heard.contains("started")));
        RecordedRequest request = server.takeRequest();
        // The query string is removed so only the path is compared.
        assertEquals("/room/pk/start", request.getPath().replaceAll("\\?.*", ""));
        // Path and body are joined so the parameters are found whether they were sent in the query
        // or in the form body.
        String sent = request.getPath() + request.getBody().readUtf8();
        assertTrue(sent, sent.contains("roomUid=42") && sent.contains("mins=5"));

        // The third call gets the second queued response, the refusal.
        pk.startPK(5);
        assertTrue(CoreTestServer.await(() -> heard.contains("6001 a pk is running")));
    }
}
