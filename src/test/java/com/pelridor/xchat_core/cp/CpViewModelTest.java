/*
 * Checks that CpViewModel fetches a user's CP info over HTTP and posts the reply's data into the
 * LiveData from getCpInfo, and that a failed request posts null. Each test gets a fresh server
 * from CoreTestServer in setUp, which tearDown stops.
 */
package com.pelridor.xchat_core.cp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Observer;

import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CpViewModelTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void theCpOfAUserIsShownAndAFailedRequestGivesNull() throws Exception {
        // Only one reply is queued. The request for the empty uid must send nothing, and the
        // request count of 1 checked below proves it.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"cpDay\":12,\"cpLevel\":3}}"));
        CpViewModel model = new CpViewModel(RuntimeEnvironment.getApplication());
        // A CopyOnWriteArrayList, so await can poll it while the observer adds to it.
        List<ServiceResult<CpInfoDetail>> shown = new CopyOnWriteArrayList<>();
        // observeForever needs no lifecycle owner, so values are delivered without any screen.
        Observer<ServiceResult<CpInfoDetail>> observer = r -> shown.add(r);
        model.getCpInfo().observeForever(observer);

        // If the empty uid sent a request or posted a value, shown.get(0) would not hold cpDay 12
        // and the server would count two requests.
        model.requestCpInfo("");
        model.requestCpInfo("55");
        assertTrue(CoreTestServer.await(() -> !shown.isEmpty()));
        assertEquals(12, shown.get(0).getData().getCpDay());
        assertEquals(3, shown.get(0).getData().getCpLevel());
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/user/cp/info", url.encodedPath());
        assertEquals("55", url.queryParameter("queryUid"));
        assertEquals(1, server.getRequestCount());

        // The 502 status makes the second request fail. The model then posts null instead of
        // keeping the earlier value, so the list gains a second entry.
        server.enqueue(new MockResponse().setResponseCode(502));
        model.requestCpInfo("55");
        assertTrue(CoreTestServer.await(() -> shown.size() == 2));
        assertEquals(null, shown.get(1));
        // Removed so the observer does not outlive the test.
        model.getCpInfo().removeObserver(observer);
    }
}
