/*
 * Checks that the badge page, added to a plain activity with a user id of 42, shows two titled
 * badge lists on its first tab and three honor lists after the second tab is clicked. A mock
 * server records every request path and answers each one with an empty list, so only the titles
 * and the requests can be checked. The test counts the medal requests for user 42 on the shared
 * `sent` list. It takes a snapshot of that count before switching tabs, so the second tab's
 * requests are counted on their own.
 */
package com.pelridor.selnerex.common.ui.me.user.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.R;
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

/** The badge page of the user info pager: achievement badges, and honor badges on the second tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BadgesPageFragmentTest {

    /**
     * A new server is started for each test and stopped in tearDown.
     */
    private MockWebServer server;
    /**
     * The server's dispatcher thread adds to this list while the test thread reads it in asked(),
     * so a copy-on-write list lets both run at once.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        // Every path gets code 200 with an empty data array, so the badge lists stay empty
        // whatever they ask for.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                sent.add(request.getPath());
                return new MockResponse().setBody("{\"code\":200,\"data\":[]}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Runs the work still queued on the main looper while the server is still up, before
        // stopping it.
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    /**
     * Counts the recorded paths that start with the medal list path and carry uid=42. For example,
     * "/medal/medals?uid=42&type=1" counts, but a path for another uid does not.
     */
    private long asked() {
        return sent.stream().filter(p -> p.startsWith("/medal/medals") && p.contains("uid=42")).count();
    }

    /**
     * Throws if the id has no view or the view is not a TextView.
     */
    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void achievementBadgesShowFirstAndTheSecondTabShowsTheThreeHonorLists() throws Exception {
        BadgesPageFragment page = new BadgesPageFragment();
        Bundle args = new Bundle();
        // The page is given the user id under the key "userId".
        args.putLong("userId", 42);
        page.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be found right after this
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.aristocratic_badge), text(activity, R.id.tv_first_title));
        // The middle title is hidden on the first tab, so only two lists show there.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_second_title).getVisibility());
        assertEquals(activity.getString(R.string.rank_badge), text(activity, R.id.tv_threed_title));
        // each of the two lists asks for the user's badges
        assertTrue(CoreTestServer.await(() -> asked() >= 2));
        // If the first tab sent 2 requests, the second tab must raise the count to at least 5.
        long before = asked();

        // The click's follow-up work runs on the main looper, so the looper is idled before the
        // titles are read again.
        activity.findViewById(R.id.rb_tab_two).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.weekly_badge), text(activity, R.id.tv_first_title));
        // The middle title shows on the second tab, which matches the three requests waited for
        // below.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_second_title).getVisibility());
        assertEquals(activity.getString(R.string.room_honors), text(activity, R.id.tv_second_title));
        assertEquals(activity.getString(R.string.personal_honors), text(activity, R.id.tv_threed_title));
        assertTrue(CoreTestServer.await(() -> asked() >= before + 3));
    }
}
