/*
 * Tests the two pages of the event list: all events (tab 0) and the user's registered events (tab
 * 1). The dispatcher records each call as path plus body in `sent`. It answers a sign-up with
 * success and any non-list call with an error; a tab-0 list gets one open event, and any other
 * list an empty page. Each test opens the screen through `open`, which advances the main looper
 * clock by 2 seconds so the lists begin loading. It then waits with `sent` for the expected
 * request and polls the views until the answer is shown.
 */
package com.pelridor.selnerex.common.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** EventListActivity's two pages: all events (AllEventListFragment) and the user's (RegisteredEvenListFragment). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventListPagesTest {

    private MockWebServer server;
    /**
     * Written on the server's dispatch thread and read on the test thread.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Path and body are joined because paging and tab parameters can be sent in the
                // form body.
                String call = request.getPath() + " " + request.getBody().readUtf8();
                sent.add(call);
                // The sign-up must be matched before the list check, since every call that is not
                // a list would otherwise get the error.
                if (call.startsWith("/room/activity/signUpOrOut")) return new MockResponse().setBody("{\"code\":200}");
                if (!call.startsWith("/room/activity/list")) return new MockResponse().setBody("{\"code\":500,\"message\":\"no\"}");
                return new MockResponse().setBody(call.contains("tab=0")
                        ? "{\"code\":200,\"data\":{\"hasMore\":false,\"list\":[{\"activityId\":5,\"activityName\":\"Quiz night\","
                        + "\"roomUid\":\"9\",\"enrollmentStatus\":0,\"startStatus\":0}]}}"
                        : "{\"code\":200,\"data\":{\"hasMore\":false,\"list\":[]}}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    /**
     * Waits until a single recorded call contains every one of the given parts, not parts spread
     * across several calls.
     */
    private boolean sent(String... parts) throws InterruptedException {
        return CoreTestServer.await(() -> sent.stream().anyMatch(s -> {
            for (String p : parts) if (!s.contains(p)) return false;
            return true;
        }));
    }

    private static EventListActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EventListActivity.start(host);
        EventListActivity screen = Robolectric.buildActivity(EventListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // the lists start loading when their pull-to-refresh has run its start animation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return screen;
    }

    /**
     * Returns the view of the first fragment of the given type; it throws if the page was never
     * created.
     */
    private static View page(EventListActivity screen, Class<? extends Fragment> type) {
        return screen.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get().getView();
    }

    @Test
    public void anOpenEventIsListedAndItsButtonSignsUp() throws Exception {
        EventListActivity screen = open();
        // The first load of all events asks for page 1 of tab 0.
        assertTrue(sent("/room/activity/list", "tab=0", "pageNum=1"));
        RecyclerView events = page(screen, AllEventListFragment.class).findViewById(R.id.rv_room_list);
        assertTrue(CoreTestServer.await(() -> events.getAdapter().getItemCount() == 1));
        // A measure and layout pass makes the RecyclerView create its child rows; 1080×1920 is
        // simply a size big enough for one row.
        events.measure(0, 0);
        events.layout(0, 0, 1080, 1920);
        View row = events.getChildAt(0);
        assertEquals("Quiz night", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // `enrollmentStatus` 0 shows the register label.
        assertEquals(screen.getString(R.string.register), ((TextView) row.findViewById(R.id.tv_signup)).getText().toString());

        row.findViewById(R.id.signup).performClick();
        // Signing up sends event id 5 with `opt=1`.
        assertTrue(sent("/room/activity/signUpOrOut", "rActivityId=5", "opt=1"));
        // Lays out again on each poll, since the row shows the registered label only after a new
        // layout pass rebinds it.
        assertTrue(CoreTestServer.await(() -> {
            events.measure(0, 0);
            events.layout(0, 0, 1080, 1920);
            return screen.getString(R.string.registered).contentEquals(
                    ((TextView) events.getChildAt(0).findViewById(R.id.tv_signup)).getText());
        }));
    }

    @Test
    public void withNoRegisteredEventTheNoticeLeadsBackToAllEvents() throws Exception {
        EventListActivity screen = open();
        ViewPager pages = screen.findViewById(R.id.viewPager);
        // Moving to page 1 triggers the tab-1 load.
        pages.setCurrentItem(1);
        assertTrue(sent("/room/activity/list", "tab=1"));
        View mine = page(screen, RegisteredEvenListFragment.class);
        // An empty page hides the list and shows the empty notice in its place.
        assertTrue(CoreTestServer.await(() -> mine.findViewById(R.id.rv_room_list).getVisibility() == View.GONE));
        TextView empty = mine.findViewById(R.id.empty_text);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(screen.getString(R.string.event_no_registered), empty.getText().toString());

        // Tapping the notice must switch the pager back to page 0.
        empty.performClick();
        assertEquals(0, pages.getCurrentItem());
    }
}
