/*
 * Tests the paging of PointsRecordActivity, which requests getVipPrestigeRecord in pages of 20
 * from a mock server that answers an empty list. One test checks the first request and the
 * empty-state text. The other drives SmartRefreshLayout with synthetic drags. It shows that a pull
 * down sends a second request and that a pull up after a short page asks for no page 2.
 */
package com.pelridor.selnerex.common.ui.me.aristocracy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.xchat_core.CoreTestServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class PointsRecordActivityTest {

    private MockWebServer server;
    /** "path body" of each request the screen sent; those whose path holds no key of answers are refused (HTTP 500). */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * Replies keyed by path; only getVipPrestigeRecord is set in these tests.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start(sent, answers);
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void asksForTheFirstPageOfTwentyAndShowsTheEmptyList() throws Exception {
        // An empty list is a page shorter than 20, so it is also the last page.
        answers.put("/stat/vip/getVipPrestigeRecord", "{\"code\":200,\"data\":{\"list\":[]}}");
        PointsRecordActivity screen = ScreenWait.open(PointsRecordActivity.class, PointsRecordActivity::start);
        // The first request asks for pageNum 1 with pageSize 20.
        assertTrue(CoreTestServer.sent(sent, "/stat/vip/getVipPrestigeRecord", "pageNum=1", "pageSize=20"));
        // Lets the reply's main-thread callbacks show the empty state before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView empty = screen.findViewById(R.id.no_data_text);
        assertEquals(screen.getString(R.string.no_points_yet), empty.getText().toString());
    }

    /** The user's drag on the list from y = from to y = to, then the release. */
    private static void drag(View refresh, int from, int to) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the header has closed again
        // Every event shares one timestamp, so the whole gesture happens at a single instant.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        for (int i = 1; i <= 20; i++) {
            // Twenty moves at y = from + (to - from) * i / 20 with integer division; for 0 to 350
            // that gives 17, 35, 52 and so on up to 350.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, from + (to - from) * i / 20, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, to, 0));
    }

    /** A page shorter than 20 rows is the last: pulling up then asks for no next page, also after a pull to refresh. */
    @Test
    public void aShortPageIsTheLastOneAlsoAfterAPullToRefresh() throws Exception {
        answers.put("/stat/vip/getVipPrestigeRecord", "{\"code\":200,\"data\":{\"list\":[]}}");
        PointsRecordActivity screen = ScreenWait.open(PointsRecordActivity.class, PointsRecordActivity::start);
        SmartRefreshLayout refresh = screen.findViewById(R.id.smart_refresh);
        assertTrue(CoreTestServer.sent(sent, "/stat/vip/getVipPrestigeRecord", "pageNum=1"));
        // Dragging down 350 pixels pulls the header and starts a refresh.
        drag(refresh, 0, 350);
        // The refresh is over once the state is back to None and a second record request has gone
        // out.
        assertTrue(CoreTestServer.await(() -> refresh.getState() == RefreshState.None
                && sent.stream().filter(s -> s.contains("/stat/vip/getVipPrestigeRecord")).count() == 2));
        // Dragging up from 350 to 0 is the pull to load more.
        drag(refresh, 350, 0);
        // After the refresh the short page still counts as the last one, so no page 2 is
        // requested.
        assertFalse(CoreTestServer.sent(sent, "/stat/vip/getVipPrestigeRecord", "pageNum=2"));
    }
}
