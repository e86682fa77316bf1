/*
 * Checks that liking a moment sends a request to the stubbed server and that the outcome reaches
 * registered IMomentClient listeners as a success or failure event. setUp registers the test as a
 * client so its @CoreEvent methods record each event into heard, and tearDown removes it.
 * Responses are queued in order, so the first call gets code 200 and the second gets the refusal
 * with its message.
 */
package com.pelridor.xchat_core.moment;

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
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MomentCoreImplTest {

    private MockWebServer server;
    /**
     * Copy-on-write list, since events may be added while the await condition is reading it.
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

    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onPostLikeMomentSuc(long momentId, boolean isLike, int position, Object tag) {
        // A null tag prints as "null".
        heard.add("liked " + momentId + " " + isLike + " " + position + " " + tag);
    }

    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onPostLikeMomentFail(String error, long momentId, boolean isLike, int position, Object tag) {
        heard.add("fail " + error + " " + position);
    }

    @Test
    public void aLikeIsSentForTheMomentAndTheRowIsHandedBackARefusalCarriesTheMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        server.enqueue(new MockResponse().setBody("{\"code\":3301,\"message\":\"moment deleted\"}"));
        IMomentCore moments = CoreManager.getCore(IMomentCore.class);

        moments.postLikeMoment(314, true, 4, "feed");
        assertTrue(CoreTestServer.await(() -> heard.contains("liked 314 true 4 feed")));
        RecordedRequest request = server.takeRequest();
        // Path and body are joined so momentId is found whether it was sent in the query or in the
        // form body.
        String sent = request.getPath() + request.getBody().readUtf8();
        assertTrue(sent, sent.startsWith("/moment/like") && sent.contains("momentId=314"));

        moments.postLikeMoment(315, false, 5, null);
        assertTrue(CoreTestServer.await(() -> heard.contains("fail moment deleted 5")));
        // Two calls made exactly two requests.
        assertEquals(2, server.getRequestCount());
    }
}
