/*
 * Runs the HTTP client against a local MockWebServer. The cases are a GET with query parameters, a
 * POST with a form body, an unreachable server, a download answered with a 404, and the resend of
 * a failed request. Synchronous calls finish before their assertions run, while asynchronous ones
 * report through callbacks that count down a CountDownLatch with a ten-second limit. Callbacks
 * write into the results list as a result followed by its success flag, and each test reads the
 * pair back by index. A fresh server is started before every test and shut down after it.
 */
package com.ellevik.ybnetworkutil.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ellevik.ybnetworkutil.call.CallDownloadAdapter;
import com.ellevik.ybnetworkutil.call.CallbackString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpClientTest {
    private MockWebServer server;
    /**
     * JUnit builds a new test instance for each test, so this list starts empty every time.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void getSendsTheParamsAndHandsBackTheBody() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        Map<String, Object> params = new HashMap<>();
        params.put("uid", 42);
        HttpClient.create().build()
                .req(server.url("/user/get").toString(), params, (com.ellevik.ybnetworkutil.call.CallbackString) (result, ok) -> { results.add(result); results.add(ok); })
                .getSync();
        RecordedRequest req = server.takeRequest();
        assertEquals("GET", req.getMethod());
        // The integer 42 in the params map must arrive as the text "42" in the query string.
        assertEquals("42", req.getRequestUrl().queryParameter("uid"));
        assertEquals("{\"code\":200}", results.get(0));
        assertTrue((Boolean) results.get(1));
    }

    @Test
    public void postSendsAFormBody() throws Exception {
        server.enqueue(new MockResponse().setBody("done"));
        Map<String, Object> params = new HashMap<>();
        params.put("nick", "ann");
        HttpClient.create().build().req(server.url("/user/update").toString(), params).postSync();
        RecordedRequest req = server.takeRequest();
        assertEquals("POST", req.getMethod());
        assertTrue(req.getBody().readUtf8().contains("nick=ann"));
    }

    @Test
    public void unreachableServerGivesNullSyncAndNullAndFalseToTheCallback() throws Exception {
        String url = server.url("/gone").toString();
        // Shutting the server down after taking its URL leaves an address with nothing listening,
        // so both calls below fail to connect.
        server.shutdown();
        // A failed synchronous call must return null rather than throw.
        assertNull(HttpClient.create().build().req(url).getSync());
        CountDownLatch done = new CountDownLatch(1);
        HttpClient.create().build().req(url, (com.ellevik.ybnetworkutil.call.CallbackString) (result, ok) -> {
            results.add(result);
            results.add(ok);
            done.countDown();
        }).get();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNull(results.get(0));
        assertFalse((Boolean) results.get(1));
    }

    @Test
    public void aDownloadAnsweredWithAnErrorPageFailsAndSavesNothing() throws Exception {
        // The server answers with a 404 carrying an HTML body, and that body must not be saved as
        // the downloaded file.
        server.enqueue(new MockResponse().setResponseCode(404).setBody("<html>Not Found</html>"));
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gift.svga");
        CountDownLatch done = new CountDownLatch(1);
        HttpClient.create().build().req(server.url("/gift.svga").toString(), new CallDownloadAdapter() {
            @Override
            public void onDownloadFailure(Call call, File file, Exception e) {
                results.add("failed");
                done.countDown();
            }

            @Override
            public void onDownloadComplete(Call call, File file) {
                results.add("complete");
                done.countDown();
            }
        }).download(target);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("failed", results.get(0));
        // The failure path must leave no file, not even a partial one, at the target.
        assertFalse(target.exists());
    }

    @Test
    public void aRequestThatFailsAfterAnotherWasSentIsTheOneSentAgain() throws Exception {
        CountDownLatch otherAnswered = new CountDownLatch(1);
        // Every other path gets code 200 at once. /room/enter is held until another request has
        // been answered, and then its connection is dropped, so the enter request fails after a
        // different request has succeeded.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (!request.getPath().startsWith("/room/enter")) return new MockResponse().setBody("{\"code\":200}");
                otherAnswered.await(10, TimeUnit.SECONDS);
                return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
            }
        });
        // HttpReboot gets the EXIST_RESPONSE trigger, and the test expects a later successful
        // answer to set off the resend of the failed request.
        HttpReboot reboot = HttpReboot.get().init(RuntimeEnvironment.getApplication()).setTriggers("EXIST_RESPONSE");
        // OkHttp's own retry on connection failure is off, so the dropped enter request fails
        // outright. If OkHttp resent it itself, the request count below would be wrong.
        Req req = HttpClient.create(new OkHttpClient.Builder().retryOnConnectionFailure(false)).setHttpReboot(reboot).build();
        CountDownLatch enterFailed = new CountDownLatch(1);
        req.req(server.url("/room/enter").toString(), (CallbackString) (result, ok) -> enterFailed.countDown()).get();
        req.req(server.url("/user/get").toString()).getSync();
        // The latch is released only after user/get has its answer, which fixes the order: one
        // success first, then the enter failure.
        otherAnswered.countDown();
        assertTrue(enterFailed.await(10, TimeUnit.SECONDS));
        // the next answer sets off the resend of the queued failure
        req.req(server.url("/home/list").toString()).getSync();
        // Skips the three requests the test sent itself, so the next recorded one must be the
        // resend. takeRequest returns null if nothing arrives within ten seconds.
        for (int i = 0; i < 3; i++) server.takeRequest(10, TimeUnit.SECONDS);
        RecordedRequest resent = server.takeRequest(10, TimeUnit.SECONDS);
        // The trigger instance is released before the assertion, so it is cleared even when the
        // check fails.
        HttpTrigger.getInstance().release();
        assertEquals("/room/enter", resent == null ? null : resent.getPath());
    }
}
