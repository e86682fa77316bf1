/*
 * Checks the room event list for room 77, attached through newInstance in a plain activity. A mock
 * server records each request's path and body, and answers the list path with whatever JSON the
 * test stored in `events`. The tests cover three cases. The owner sees a status-0 event as under
 * review, and clicking it opens the detail screen. A visitor opens an event that has no roomUid
 * and gets its id and the visitor flag. A refused list leaves the no-data notice in place.
 */
package com.pelridor.selnerex.common.ui.me.user.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.event.EventDetailActivity;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A room's events, the last page of the user info pager (RoomEventListFragment.newInstance(roomUid, visitor)). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomEventListFragmentTest {

    private MockWebServer server;
    /**
     * Each entry is the path, a space, then the body, so a later contains check matches a
     * parameter whether it was sent in the query or in the form body.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * The test thread writes this before hosting the page, and the dispatcher thread reads it,
     * hence volatile.
     */
    private volatile String events;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Reading the body as UTF-8 captures form parameters next to the path.
                sent.add(request.getPath() + " " + request.getBody().readUtf8());
                return new MockResponse().setBody(request.getPath().startsWith("/room/activity/in/list")
                        ? events : "{\"code\":500,\"message\":\"no\"}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    /**
     * The visitor flag is passed through newInstance. commitNow and an idle leave the page
     * attached with its main-thread work run.
     */
    private static FragmentActivity host(boolean visitor) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, RoomEventListFragment.newInstance(77, visitor)).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theOwnerSeesAnEventUnderReviewAndOpensItsDetail() throws Exception {
        // This event has activityStatus 0, which the test expects to show as the under_review
        // label.
        events = "{\"code\":200,\"data\":{\"hasMore\":false,\"list\":[{\"activityId\":5,\"activityName\":\"Quiz night\","
                + "\"roomUid\":\"77\",\"activityStatus\":0}]}}";
        FragmentActivity activity = host(false);
        // The first request must ask for room 77 and page 1.
        assertTrue(CoreTestServer.await(() -> sent.stream().anyMatch(s ->
                s.startsWith("/room/activity/in/list") && s.contains("roomUid=77") && s.contains("pageNum=1"))));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(CoreTestServer.await(() -> list.getAdapter().getItemCount() == 1));
        // The RecyclerView creates row views only when laid out, so measuring it and laying it out
        // at 1080 by 1920 is what gives getChildAt(0) a row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Quiz night", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(activity.getString(R.string.under_review), ((TextView) row.findViewById(R.id.text_living)).getText().toString());

        row.performClick();
        // Robolectric records the started intent and does not open the screen, so the intent can
        // be read here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anEventWithoutRoomOpensAsThisRoomsEventForAVisitor() throws Exception {
        // This event has no roomUid field, unlike the owner test's event.
        events = "{\"code\":200,\"data\":{\"hasMore\":false,\"list\":[{\"activityId\":6,\"activityName\":\"Open mic\","
                + "\"activityStatus\":1}]}}";
        FragmentActivity activity = host(true);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(CoreTestServer.await(() -> list.getAdapter().getItemCount() == 1));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The event id 6 must arrive as the long extra "id". The default 0 would show that the
        // extra is missing.
        assertEquals(6L, next.getLongExtra("id", 0));
        assertTrue(next.getBooleanExtra("is_visitor", false));
    }

    @Test
    public void aRefusedListLeavesTheNoDataNotice() throws Exception {
        // The body carries code 500 inside a normal HTTP response, so the list request is refused
        // at the app level.
        events = "{\"code\":500,\"message\":\"busy\"}";
        FragmentActivity activity = host(true);
        // The no-data layout must become visible while the list view stays hidden.
        assertTrue(CoreTestServer.await(() -> activity.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
    }
}
