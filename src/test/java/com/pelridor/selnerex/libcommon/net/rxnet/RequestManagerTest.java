/*
 * Exercises RequestManager and RxNet against a local MockWebServer that is started fresh for each
 * test and shut down after it. The submit helper sends one wallet query with a language header and
 * uid=5. It routes failures into the same AtomicReference that the success callback fills, so each
 * test waits on one reference and then inspects either a parsed result or a RequestError. The
 * tests cover reading a reply into the caller's result class, HTTP and parse failures, a file
 * download with progress, and a Retrofit service built through RxNet's builder with a base URL and
 * a common header.
 */
package com.pelridor.selnerex.libcommon.net.rxnet;

import static com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManagerTest.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.pelridor.selnerex.libcommon.net.rxnet.model.HttpParams;
import com.pelridor.xchat_framework.http_image.http.DownloadProgressListener;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.http.RequestError;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Single;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.http.GET;
import retrofit2.http.Query;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class RequestManagerTest {

    /**
     * Minimal payload type: the JSON field golds fills this field by name, as the data object
     * {"golds":1200} in the first test shows.
     */
    static class Wallet {
        long golds;
    }

    /**
     * A concrete subclass of ServiceResult<Wallet>; passing its class to submit lets the test
     * check that the reply is built as this exact type rather than as the plain ServiceResult.
     */
    public static class WalletResult extends ServiceResult<Wallet> {
    }

    /**
     * Retrofit interface for the RxNet test; its relative path wallet/get resolves under the base
     * URL, giving /api/wallet/get?uid=5 there.
     */
    interface WalletService {
        @GET("wallet/get")
        Single<ServiceResult<Wallet>> wallet(@Query("uid") String uid);
    }

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // RequestManager is a shared singleton, so it is initialised with the application context
        // before every test.
        RequestManager.instance().init(RuntimeEnvironment.getApplication(), "http_test");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Sends a wallet query to the mock server with header language=en and parameter uid=5; method
     * picks POST or GET, and resultClass picks the type the reply is read into. The error callback
     * stores the RequestError in out, so a test that waits on out also sees a failure.
     */
    private void submit(int method, Class<?> resultClass, ResponseCallback<?> callback, AtomicReference<Object> out) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", 5);
        RequestManager.instance().submitJsonResultQueryRequest(server.url("/wallet/get").toString(),
                Collections.singletonMap("language", "en"), params, callback,
                (ErrorCallback) out::set, resultClass, method);
    }

    @Test
    public void aPostedQueryIsReadIntoTheListenersTypeWhateverTheServerCode() throws Exception {
        // Two replies are queued in order: the first request, a POST, gets code 200 with data; the
        // second, a GET, gets code 3001 with a message and no data.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"golds\":1200}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":3001,\"message\":\"not enough golds\"}"));
        AtomicReference<Object> first = new AtomicReference<>();
        submit(RequestManager.METHOD_POST, ServiceResult.class,
                new ResponseCallback<ServiceResult<Wallet>>() {
                    @Override
                    public void onResponse(ServiceResult<Wallet> response) {
                        first.set(response.getData().golds);
                    }
                }, first);
        // The callback runs asynchronously; once awaitMain returns, the assertion expects first to
        // hold the golds value, 1200.
        awaitMain(first);
        assertEquals(1200L, first.get());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("en", request.getHeader("language"));
        // For POST the parameters travel form-encoded in the body, while the header map becomes
        // request headers.
        assertEquals("uid=5", request.getBody().readUtf8());

        AtomicReference<Object> second = new AtomicReference<>();
        // The raw ResponseCallback type lets second::set accept whatever result object is
        // delivered.
        submit(RequestManager.METHOD_GET, WalletResult.class, (ResponseCallback<ServiceResult>) second::set, second);
        awaitMain(second);
        assertTrue("the more exact result class is used", second.get() instanceof WalletResult);
        // Code 3001 still reaches the success callback, not the error callback: the result reports
        // not-success and carries the server's message.
        assertFalse(((WalletResult) second.get()).isSuccess());
        assertEquals("not enough golds", ((WalletResult) second.get()).getErrorMessage());
        // For GET the same parameter goes into the query string instead of the body.
        assertEquals("5", server.takeRequest().getRequestUrl().queryParameter("uid"));
    }

    @Test
    public void anHttpErrorOrAnUnreadableReplyGoesToTheErrorCallback() throws Exception {
        // An HTTP 503 whose body is JSON: the RequestError takes its text from the body's message
        // and its code from the HTTP status.
        server.enqueue(new MockResponse().setResponseCode(503).setBody("{\"code\":503,\"message\":\"busy, retry\"}"));
        server.enqueue(new MockResponse().setBody("not json"));
        // Fails the test if any reply reaches the success path.
        ResponseCallback<ServiceResult<Wallet>> never = response -> {
            throw new AssertionError("no reply expected");
        };
        AtomicReference<Object> failed = new AtomicReference<>();
        submit(RequestManager.METHOD_GET, ServiceResult.class, never, failed);
        awaitMain(failed);
        assertEquals("busy, retry", ((RequestError) failed.get()).getErrorStr());
        assertEquals(503, ((RequestError) failed.get()).getErrorCode());

        AtomicReference<Object> unreadable = new AtomicReference<>();
        submit(RequestManager.METHOD_GET, ServiceResult.class, never, unreadable);
        awaitMain(unreadable);
        // A 200 reply that is not JSON also ends in the error callback.
        assertTrue(unreadable.get() instanceof RequestError);
    }

    @Test
    public void aDownloadWritesTheFileReportsProgressAndHandsBackThePath() throws Exception {
        server.enqueue(new MockResponse().setBody("zip-bytes"));
        // The faces subdirectory is part of the target path; reading the file back afterwards
        // shows the download produced it there.
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "faces/faces.zip");
        AtomicLong progress = new AtomicLong();
        AtomicReference<Object> done = new AtomicReference<>();
        RequestManager.instance().submitDownloadRequest(server.url("/faces.zip").toString(), null,
                target.getAbsolutePath(), (ResponseCallback<String>) done::set, (ErrorCallback) done::set,
                (DownloadProgressListener) p -> progress.set(p.getProgress()), false);
        awaitMain(done);
        assertEquals(target.getAbsolutePath(), done.get());
        assertEquals("zip-bytes", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        // The last progress value equals the body length: zip-bytes is 9 bytes in UTF-8.
        assertEquals(9L, progress.get());
    }

    @Test
    public void rxNetServicesCallTheBaseUrlWithTheCommonParams() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"golds\":7}}"));
        // The builder sets a base URL with no trailing slash and a common header, os=android, that
        // the request is expected to carry.
        RxNet.init(RuntimeEnvironment.getApplication())
                .setBaseUrl(server.url("/api").toString())
                .setHttpParams(new HttpParams().putHeader("os", "android"))
                .certificates()
                .build();
        // blockingGet waits on the Single, so no looper pumping is needed here.
        ServiceResult<Wallet> result = RxNet.create(WalletService.class).wallet("5").blockingGet();
        assertEquals(7L, result.getData().golds);
        RecordedRequest request = server.takeRequest();
        // The service's relative path lands under /api, and the query carries uid=5.
        assertEquals("/api/wallet/get?uid=5", request.getPath());
        assertEquals("android", request.getHeader("os"));
    }
}
