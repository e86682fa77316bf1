/*
 * Checks that opening the prediction panel for a room calls /api/prediction/openPrediction with
 * roomUid. On success the parsed PredictionBean goes to the IPredictionCoreClient listeners
 * registered by this test; on refusal they get the code and message.
 */
package com.pelridor.xchat_core.prediction;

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

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PredictionCoreImplTest {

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

    @CoreEvent(coreClientClass = IPredictionCoreClient.class)
    public void onOpenPredictionSuccess(PredictionBean bean) {
        // The put config list prints as "[10, 50]", and gold, sent as a string, prints as 120.
        heard.add("open " + bean.getGold() + " " + bean.isNeedBuy() + " " + bean.getPredictionPutConfig());
    }

    @CoreEvent(coreClientClass = IPredictionCoreClient.class)
    public void onOpenPredictionFailed(int code, String error) {
        heard.add(code + " " + error);
    }

    @Test
    public void thePredictionPanelOfTheRoomOpensAndARefusalCarriesItsCode() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"code\":200,\"data\":{\"gold\":\"120\",\"needBuy\":true,\"predictionPutConfig\":[\"10\",\"50\"]}}"));
        // Queued second, so the repeat call gets this refusal.
        server.enqueue(new MockResponse().setBody("{\"code\":7002,\"message\":\"closed in this room\"}"));
        IPredictionCore prediction = CoreManager.getCore(IPredictionCore.class);

        prediction.openPrediction(42);
        assertTrue(CoreTestServer.await(() -> heard.contains("open 120 true [10, 50]")));
        HttpUrl url = server.takeRequest().getRequestUrl();
        // encodedPath leaves out the query, so this compares the path alone.
        assertEquals("/api/prediction/openPrediction", url.encodedPath());
        assertEquals("42", url.queryParameter("roomUid"));

        prediction.openPrediction(42);
        assertTrue(CoreTestServer.await(() -> heard.contains("7002 closed in this room")));
    }
}
