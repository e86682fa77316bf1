/*
 * Tests the room member page, built the way the room info pager builds it: pull to refresh off,
 * and the first load asked for up front. A dispatcher records each request's path and body in
 * sent. It answers /team/getRoomMember with the single member Ann only when the call contains
 * key=Ann, and with an empty page otherwise; every other call gets a code-500 refusal. The first
 * test checks the empty state and that typing a name into the search box brings up the match. The
 * second checks that a pull-up for more rows under an active search asks for page 2 with the same
 * key.
 */
package com.pelridor.selnerex.common.room.avroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The room's member page of the room info pager, made as its host makes it (no pull to refresh, loaded at once). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MemberListFragmentTest {

    private MockWebServer server;
    /**
     * Filled on the mock server's thread and read from the test thread, hence a thread-safe list.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
        RoomInfo room = new RoomInfo();
        room.setUid(5);
        AvRoomDataManager.get().setCurrentRoomInfo("test", room);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Path and form body are joined, so key, roomUid and pageNum can be matched
                // wherever they were sent.
                String call = request.getPath() + " " + request.getBody().readUtf8();
                sent.add(call);
                if (!call.startsWith("/team/getRoomMember")) return new MockResponse().setBody("{\"code\":500,\"message\":\"no\"}");
                // An unfiltered request gets an empty content list, which drives the no-data view.
                // Only key=Ann yields a row.
                return new MockResponse().setBody(call.contains("key=Ann")
                        ? "{\"code\":200,\"data\":{\"content\":[{\"uid\":6,\"nick\":\"Ann\"}]}}"
                        : "{\"code\":200,\"data\":{\"content\":[]}}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        CoreTestServer.stop(server);
    }

    @Test
    public void anEmptyRoomSaysSoAndSearchingANameListsTheMember() throws Exception {
        FragmentActivity activity = membersPage();
        shadowOf(Looper.getMainLooper()).idle();
        // The first request must be page 1 for room owner 5.
        assertTrue(CoreTestServer.await(() -> sent.stream().anyMatch(s -> s.startsWith("/team/getRoomMember")
                && s.contains("roomUid=5") && s.contains("pageNum=1"))));
        View none = activity.findViewById(R.id.layout_no_data);
        // The empty first page must show the no-data view.
        assertTrue(CoreTestServer.await(() -> none.getVisibility() == View.VISIBLE));

        ((EditText) activity.findViewById(R.id.search_edit)).setText("Ann");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Typing alone must trigger the filtered request, with no button pressed. The no-data view
        // hiding is the sign that the search result arrived.
        assertTrue(CoreTestServer.await(() -> none.getVisibility() == View.GONE));
        // The list is measured and laid out by hand so its row gets a bound view; the first nick
        // is then Ann.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Ann", ((TextView) list.findViewById(R.id.tv_nick)).getText().toString());
    }

    @Test
    public void pullingUpUnderASearchAsksForTheNextPageOfThatSearch() throws Exception {
        FragmentActivity activity = membersPage();
        View none = activity.findViewById(R.id.layout_no_data);
        assertTrue(CoreTestServer.await(() -> none.getVisibility() == View.VISIBLE));
        ((EditText) activity.findViewById(R.id.search_edit)).setText("Ann");
        // The search must have returned before the pull-up, so the next page belongs to the
        // key=Ann query.
        assertTrue(CoreTestServer.await(() -> none.getVisibility() == View.GONE));

        // online, the user pulls the list up to load more
        ConnectivityManager net = activity.getSystemService(ConnectivityManager.class);
        // The active network is given the internet capability through Robolectric shadows before
        // the gesture starts.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), online);
        View refresh = activity.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        // A 200-pixel upward drag at x 100: down at y 300, moves to 250 and then 100, and up at
        // 100. All four events share the one timestamp t.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            MotionEvent e = MotionEvent.obtain(t, t, step[0], 100, step[1], 0);
            refresh.dispatchTouchEvent(e);
            // Each event is recycled after dispatch, as obtain() requires.
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Page 2 must be asked for. The recorded calls are used as the failure message.
        assertTrue(sent.toString(), CoreTestServer.await(() -> sent.stream().anyMatch(s -> s.contains("pageNum=2"))));
        // Every page-2 request must still carry key=Ann, so loading more keeps the search filter
        // instead of paging the full member list.
        assertTrue(sent.toString(), sent.stream().filter(s -> s.contains("pageNum=2")).allMatch(s -> s.contains("key=Ann")));
    }

    /** The room's member page on a screen, its first page asked for. */
    private static FragmentActivity membersPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // As for the follower page: firstLoad comes before the add, and commitNow attaches the
        // page at once, so its views exist on return.
        MemberListFragment page = MemberListFragment.newInstance(0, true);
        page.setEnableRefresh(false);
        page.firstLoad();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return activity;
    }
}
