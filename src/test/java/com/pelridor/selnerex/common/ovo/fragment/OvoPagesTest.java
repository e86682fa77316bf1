/*
 * Tests the video-chat tab's fragments, each hosted alone in a plain FragmentActivity, against a
 * mock server whose dispatcher logs every path, drops the connection on call initiation, answers
 * the popular-users path with one user, uid 7, and refuses every other path with code 500. Tests
 * wait on the logged paths and on adapter counts, then tap items and tabs to check navigation, the
 * area filter, the loading dialog after a dropped call, and switching between the recommended and
 * recent pages.
 */
package com.pelridor.selnerex.common.ovo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.personal.UserHomePageActivity;
import com.ellevik.ybutils.utils.DOM;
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
import okhttp3.mockwebserver.SocketPolicy;

/** The video chat tab's pages as OvoFragment holds them: popular users, and recommended/recent users. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OvoPagesTest {

    private MockWebServer server;
    /**
     * Written on the mock server's thread and read from the test thread.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                sent.add(request.getPath());
                // DISCONNECT_AT_START closes the socket before any response, so the call fails at
                // the network level rather than with an error body.
                if (request.getPath().startsWith("/video/oto/core/initiate")) return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
                return new MockResponse().setBody(request.getPath().startsWith("/video/oto/home/pop")
                        ? "{\"code\":200,\"data\":{\"hasMore\":false,\"list\":[{\"uid\":7,\"nick\":\"Mia\"}]}}"
                        : "{\"code\":500,\"message\":\"busy\"}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    /**
     * commitNow adds the fragment at once, and idling runs the loads it posts.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private boolean asked(String path) throws InterruptedException {
        return CoreTestServer.await(() -> sent.stream().anyMatch(p -> p.startsWith(path)));
    }

    @Test
    public void thePopularPageListsUsersAndAUserOpensTheirPage() throws Exception {
        OvoPopularFragment popular = OvoPopularFragment.Companion.newInstance();
        FragmentActivity activity = host(popular);
        assertTrue(asked("/video/oto/home/banner"));
        RecyclerView list = activity.findViewById(R.id.rv_room_list);
        assertTrue(CoreTestServer.await(() -> list.getAdapter().getItemCount() == 1));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_text).getVisibility());

        // Opening the item at position 0 starts UserHomePageActivity for uid 7, passed as the
        // string extra queryUid.
        popular.performItemClick(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("queryUid"));
    }

    @Test
    public void anAreaPickedOnTheTabFiltersThePopularList() throws Exception {
        FragmentActivity activity = host(OvoPopularFragment.Companion.newInstance());
        RecyclerView list = activity.findViewById(R.id.rv_room_list);
        assertTrue(CoreTestServer.await(() -> list.getAdapter().getItemCount() == 1));
        // as OvoFragment passes on the area picked on the country screen
        DOM.getInstance().setResult(30063441, 12);
        // Picking area 12 leads to a new popular-users request that carries areaId=12.
        assertTrue(CoreTestServer.await(() -> sent.stream().anyMatch(p -> p.startsWith("/video/oto/home/pop") && p.contains("areaId=12"))));
    }

    @Test
    public void aCallCutOffByTheNetworkClosesItsLoadingDialog() throws Exception {
        OvoPopularFragment popular = OvoPopularFragment.Companion.newInstance();
        FragmentActivity activity = host(popular);
        RecyclerView list = activity.findViewById(R.id.rv_room_list);
        assertTrue(CoreTestServer.await(() -> list.getAdapter().getItemCount() == 1));
        // Measuring and laying out the list at 1080×1920 makes RecyclerView create its item views,
        // without which getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // Tapping the user's image starts a call: the loading dialog shows, initiation is
        // requested, the connection is cut, and the dialog must then close.
        list.getChildAt(0).findViewById(R.id.image).performClick();
        assertTrue(popular.getDialogManager().isDialogShowing());
        assertTrue(asked("/video/oto/core/initiate"));
        assertTrue(CoreTestServer.await(() -> !popular.getDialogManager().isDialogShowing()));
    }

    @Test
    public void theRecommendPageShowsNoDataWhenRefusedAndSwitchesToRecentUsers() throws Exception {
        // The recommended page asks for both the recommended and the recent lists, and both are
        // refused with 500.
        FragmentActivity activity = host(OvoRcmdFragment.Companion.newInstance());
        assertTrue(asked("/video/oto/home/recommend"));
        assertTrue(asked("/video/oto/home/recently"));
        Fragment rcmd = fragment(activity, OvoRcmdRcmdFragment.class);
        Fragment recent = fragment(activity, OvoRcmdRecentFragment.class);
        assertTrue(rcmd.isVisible());
        assertTrue(recent.isHidden());
        // The refused recommend list leaves the no-data layout showing.
        assertTrue(CoreTestServer.await(() ->
                rcmd.getView().findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE));

        // Tapping the recent tab shows the recent page and hides the recommended one.
        activity.findViewById(R.id.recent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recent.isVisible());
        assertTrue(rcmd.isHidden());
    }

    /**
     * Takes the fragment that host added and returns the first of its child fragments of the given
     * type; get throws if there is none.
     */
    private static Fragment fragment(FragmentActivity activity, Class<?> type) {
        return activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .getFragments().stream().filter(type::isInstance).findFirst().get();
    }
}
