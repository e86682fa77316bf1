/*
 * Runs OkHttpManager against a local MockWebServer. It checks GET query parameters, POST forms and
 * headers, and JSON parsed into the generic type the callback subclass names. It also checks that
 * HTTP errors and unreadable bodies go to onError, that a String callback gets the raw body, and
 * that HttpRequestCallBack splits on the envelope code and then finishes. Results arrive on the
 * main looper, so each test spins it with awaitMain until its AtomicReference is set.
 */
package com.pelridor.selnerex.libcommon.net.rxnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelridor.selnerex.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class OkHttpManagerTest {

    /**
     * Filled from JSON by field name, matching the keys "uid" and "title".
     */
    static class Room {
        long uid;
        String title;
    }

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, so queued replies and recorded requests never mix across tests.
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Runs the main looper until the callback has arrived there. */
    static void awaitMain(AtomicReference<?> result) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, stopping early once a result is set;
        // the assert below fails the test on timeout.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no callback", result.get());
    }

    @Test
    public void getSendsParamsInQueryAndReadsTheEnvelopeIntoTheCallbacksType() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"code\":200,\"message\":\"ok\",\"data\":[{\"uid\":7,\"title\":\"Night talk\"}]}"));
        Map<String, Object> params = new HashMap<>();
        // A long 7 and an int 1 go out as the strings "7" and "1".
        params.put("uid", 7L);
        params.put("page", 1);
        AtomicReference<Object> got = new AtomicReference<>();
        OkHttpManager.getInstance().doGetRequest(server.url("/room/list").toString(), params,
                new OkHttpManager.MyCallBack<ServiceResult<List<Room>>>() {
                    @Override
                    public void onError(Exception e) {
                        got.set(e);
                    }

                    @Override
                    public void onResponse(ServiceResult<List<Room>> response) {
                        // The response must be delivered on the main thread.
                        assertTrue(Looper.getMainLooper().isCurrentThread());
                        got.set(response);
                    }
                });
        awaitMain(got);

        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("7", request.getRequestUrl().queryParameter("uid"));
        assertEquals("1", request.getRequestUrl().queryParameter("page"));
        @SuppressWarnings("unchecked")
        ServiceResult<List<Room>> result = (ServiceResult<List<Room>>) got.get();
        assertTrue(result.isSuccess());
        assertEquals("Night talk", result.getData().get(0).title);
        assertEquals(7L, result.getData().get(0).uid);
    }

    @Test
    public void postSendsAFormWithHeadersAndAServerRefusalStillReachesOnResponse() throws Exception {
        // HTTP 200 with a non-200 envelope code is a server refusal, not a transport error.
        server.enqueue(new MockResponse().setBody("{\"code\":1404,\"message\":\"no such room\"}"));
        Map<String, String> headers = new HashMap<>();
        headers.put("language", "ar");
        Map<String, String> params = new HashMap<>();
        params.put("roomUid", "99");
        AtomicReference<Object> got = new AtomicReference<>();
        OkHttpManager.getInstance().doPostRequest(server.url("/room/get").toString(), headers, params,
                new OkHttpManager.MyCallBack<ServiceResult<Room>>() {
                    @Override
                    public void onError(Exception e) {
                        got.set(e);
                    }

                    @Override
                    public void onResponse(ServiceResult<Room> response) {
                        got.set(response);
                    }
                });
        awaitMain(got);

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("ar", request.getHeader("language"));
        // The single parameter arrives as a URL-encoded form body.
        assertEquals("roomUid=99", request.getBody().readUtf8());
        ServiceResult<?> result = (ServiceResult<?>) got.get();
        // A refusal still reaches onResponse, with its code and message and no data.
        assertEquals(1404, result.getCode());
        assertEquals("no such room", result.getErrorMessage());
        assertNull(result.getData());
    }

    @Test
    public void httpErrorsAndUnreadableRepliesGoToOnErrorButAStringGetsTheBodyAsItCame() throws Exception {
        // The three replies are used in order by the three requests below, each awaited before the
        // next is sent.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"code\":200}"));
        server.enqueue(new MockResponse().setBody("<html>gateway</html>"));
        server.enqueue(new MockResponse().setBody("<html>gateway</html>"));
        String url = server.url("/x").toString();

        AtomicReference<Object> status = new AtomicReference<>();
        // The HTTP 500 goes to onError even though its body is a valid envelope; the empty braces
        // make an anonymous subclass so the type argument is kept.
        OkHttpManager.getInstance().doGetRequest(url, null, new Recorder<ServiceResult<Room>>(status) {});
        awaitMain(status);
        assertTrue(status.get() instanceof Exception);

        AtomicReference<Object> badJson = new AtomicReference<>();
        OkHttpManager.getInstance().doGetRequest(url, null, new Recorder<ServiceResult<Room>>(badJson) {});
        awaitMain(badJson);
        // HTML cannot be parsed as a ServiceResult, so it goes to onError.
        assertTrue(badJson.get() instanceof Exception);

        AtomicReference<Object> raw = new AtomicReference<>();
        OkHttpManager.getInstance().doGetRequest(url, null, new Recorder<String>(raw) {});
        awaitMain(raw);
        // With String as the type, the same HTML is passed through as it came.
        assertEquals("<html>gateway</html>", raw.get());
    }

    @Test
    public void anHttpRequestCallBackGetsDataOnCode200AndTheServerMessageOtherwiseThenFinish() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"uid\":3,\"title\":\"Mine\"}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":401,\"message\":\"ticket expired\"}"));
        String url = server.url("/user/room").toString();
        StringBuilder log = new StringBuilder();
        AtomicReference<Object> firstDone = new AtomicReference<>();
        AtomicReference<Object> finished = new AtomicReference<>();
        // One callback serves both requests; firstDone is set at the first finish, and finished
        // only once a failure has been logged, which is after the second.
        HttpRequestCallBack<Room> callBack = new HttpRequestCallBack<Room>() {
            @Override
            public void onSuccess(String u, Room room) {
                log.append("ok:").append(room.title).append(';');
            }

            @Override
            public void onFailure(int code, String msg) {
                log.append("fail:").append(code).append(' ').append(msg).append(';');
            }

            @Override
            public void onFinish() {
                log.append("finish;");
                firstDone.set(true);
                if (log.toString().contains("fail")) finished.set(true);
            }
        };
        OkHttpManager.getInstance().doGetRequest(url, null, callBack);
        awaitMain(firstDone); // one at a time: the server answers in the order the requests arrive
        // A POST with null headers is allowed.
        OkHttpManager.getInstance().doPostRequest(url, null, callBack);
        awaitMain(finished);
        // Each request calls onSuccess or onFailure first and then onFinish.
        assertEquals("ok:Mine;finish;fail:401 ticket expired;finish;", log.toString());
    }

    /**
     * Stores whichever of error or response arrives. It is abstract so each use is an anonymous
     * subclass that fixes T for parsing.
     */
    abstract static class Recorder<T> extends OkHttpManager.MyCallBack<T> {
        private final AtomicReference<Object> out;

        Recorder(AtomicReference<Object> out) {
            this.out = out;
        }

        @Override
        public void onError(Exception e) {
            out.set(e);
        }

        @Override
        public void onResponse(T response) {
            out.set(response);
        }
    }
}
