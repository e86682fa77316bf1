/*
 * Tests the event detail screen, which is launched through its `start` helper and built from the
 * intent that the helper fired. An id of 0 must finish the screen at once. For a real id, the two
 * requests the screen sends are answered with 500s; the screen must ask for that event's detail,
 * show its empty view and stay open.
 */
package com.pelridor.selnerex.common.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class EventDetailActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        // The base event is static, so it is cleared before each test as well as after the earlier
        // one.
        EventDetailActivity.setBaseEvent(null); // a list of an earlier test handed one over, and its detail never opened
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    /**
     * Each call builds a new host activity and rebuilds the started intent into a fully set-up
     * detail screen.
     */
    private static EventDetailActivity open(long id) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EventDetailActivity.start(host, id, true, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
    }

    @Test
    public void anEventWithoutAnIdClosesAtOnce() {
        assertTrue(open(0).isFinishing());
    }

    @Test
    public void theDetailAsksForTheEventAndShowsTheEmptyListWhenTheServerFails() throws Exception {
        // With no dispatcher set, the server answers requests in queue order, so both expected
        // requests get a 500.
        for (int i = 0; i < 2; i++) server.enqueue(new MockResponse().setResponseCode(500));
        EventDetailActivity screen = open(42);
        View empty = screen.findViewById(R.id.emptyBg);

        List<String> paths = new ArrayList<>();
        // Takes at most two requests, waiting up to 5 seconds for each, and joins path and body,
        // because a parameter may travel in the form body.
        for (RecordedRequest r; paths.size() < 2 && (r = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            paths.add(r.getPath() + " " + r.getBody().readUtf8());
        }
        assertEquals(2, paths.size());
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.contains("/room/activity/detail") && p.contains("rActivityId=42")));
        // After the failures the empty view must appear, while the screen stays open, unlike the
        // id-0 case.
        assertTrue(CoreTestServer.await(() -> empty.getVisibility() == View.VISIBLE));
        assertTrue(!screen.isFinishing());
        // Drains work the failed loads queued before the server stops.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
