/*
 * Drives the weekly hot-topic list against a mock server: each test queues JSON replies, opens the
 * screen through the intent that HotTopicListActivity.start builds, and checks both the request
 * sent and what the RecyclerView shows. The server is started before and stopped after each test,
 * so queued replies are answered in order and never leak between tests. Loading more is driven by
 * real touch gestures on the refresh layout, and the last test checks that a failed page keeps its
 * page number for the next pull.
 */
package com.pelridor.selnerex.common.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.xchat_core.CoreTestServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class HotTopicListActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    /**
     * Starts the screen from a plain host activity, takes the intent that start fired from the
     * host's shadow and launches HotTopicListActivity with it, so the screen gets the same extras
     * it would get in the app; returns its topic list.
     */
    private static RecyclerView open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HotTopicListActivity.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(HotTopicListActivity.class, intent).setup().get()
                .findViewById(R.id.rv_room_list);
    }

    @Test
    public void theFirstPageOfTopicsIsListed() throws Exception {
        // Two topics and hasMore false, so the adapter should settle at exactly 2 items.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"list\":["
                + "{\"topicId\":1,\"topicName\":\"Music\"},{\"topicId\":2,\"topicName\":\"Games\"}],\"hasMore\":false}}"));
        RecyclerView list = open();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // Path and body are joined so the paging parameters are found whether they travel in the
        // query string or in a form body.
        String sent = request.getPath() + " " + request.getBody().readUtf8();
        // The first load asks for page 1 with 30 topics per page.
        assertTrue(sent, sent.contains("/room/topic/week/list") && sent.contains("pageNum=1") && sent.contains("pageSize=30"));
        assertTrue(ScreenWait.until(() -> list.getAdapter().getItemCount() == 2));
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void anEmptyWeekHidesTheList() throws Exception {
        // An empty list with no hasMore field at all; the screen must still hide the list rather
        // than show an empty one.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"list\":[]}}"));
        RecyclerView list = open();
        assertTrue(ScreenWait.until(() -> list.getVisibility() == View.GONE));
    }

    /** The user's pull up the list, to load more. */
    private static void pullUp(View refresh) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the footer has closed again
        // Every event shares the timestamp t: a press at y 400, moves upward in 20-pixel steps,
        // and a release at y 0, a 400-pixel upward drag in all.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        // Produces y = 380, 360, … 0, which is 20 move events.
        for (int y = 380; y >= 0; y -= 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 0, 0));
    }

    /** A page that failed to load is asked for again on the next pull, so its topics are not lost. */
    @Test
    public void aPageThatFailedIsAskedForAgainOnTheNextPull() throws Exception {
        // Replies are used in order: page 1 with one topic, then page 2 failing with code 500,
        // then page 2 again succeeding with a second topic.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"list\":[{\"topicId\":1,\"topicName\":\"Music\"}]}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":500,\"message\":\"busy\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"list\":[{\"topicId\":2,\"topicName\":\"Games\"}]}}"));
        RecyclerView list = open();
        View refresh = ((Activity) list.getContext()).findViewById(R.id.refresh_layout);
        assertTrue(ScreenWait.until(() -> list.getAdapter().getItemCount() == 1));
        // Consumes the page-1 request so that each takeRequest in the loop returns the request
        // made by that pull.
        server.takeRequest(5, TimeUnit.SECONDS);
        // Both pulls must ask for pageNum=2: the first gets the 500 reply, and the second asks for
        // the same page again instead of skipping to 3.
        for (int pull = 0; pull < 2; pull++) {
            pullUp(refresh);
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            String sent = request.getPath() + " " + request.getBody().readUtf8();
            assertTrue(sent, sent.contains("pageNum=2"));
            // Waits for the footer to settle back to RefreshState.None, otherwise the next drag
            // would not start a new load.
            assertTrue(ScreenWait.until(() -> ((SmartRefreshLayout) refresh).getState() == RefreshState.None));
        }
        // One topic from page 1 plus one from the retried page 2 gives 2 items.
        assertTrue(ScreenWait.until(() -> list.getAdapter().getItemCount() == 2));
    }
}
