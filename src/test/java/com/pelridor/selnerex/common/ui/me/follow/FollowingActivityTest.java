/*
 * Robolectric tests that FollowingActivity, opened as the Following list (type 1) or the Fans list
 * (type 2), shows the matching title, asks the matching server path, and draws the nicks from the
 * reply. Each test enqueues a single response, which MockWebServer hands to the first request it
 * receives; takeRequest then reads that request's path. open launches the screen through its own
 * start method, and shown lays out the list and joins all of its text.
 */
package com.pelridor.selnerex.common.ui.me.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FollowingActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Started without answers: each test supplies its reply with server.enqueue.
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    /** Opens the list as the Me page's Following (1) and Fans (2) entries do. */
    private static FollowingActivity open(int type) {
        // Under Robolectric, start only records the intent; building the activity from that intent
        // is what gives the screen the extras that start put in.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FollowingActivity.start(host, type);
        return Robolectric.buildActivity(FollowingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The rows the list draws once laid out on the screen. */
    private static String shown(FollowingActivity screen, int rows) throws Exception {
        RecyclerView list = screen.findViewById(R.id.data_recycler);
        // Waits for at least the given number of items, since the reply comes in on another
        // thread.
        assertTrue(CoreTestServer.await(() -> list.getAdapter().getItemCount() >= rows));
        // Measuring at an exact 1080 by 1920 and laying out makes the RecyclerView create its row
        // views; without this step it has no children and the text comes back empty.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return text(list);
    }

    private static String title(FollowingActivity screen) {
        return ((TitleBar) screen.findViewById(R.id.titlebar)).getTitleView().getText().toString();
    }

    @Test
    public void followingListShowsTheUsersTheServerSendsUnderItsTitle() throws Exception {
        // The Following reply puts the users directly in the data array.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":[{\"uid\":7,\"nick\":\"Ann\"},{\"uid\":8,\"nick\":\"Bo\"}]}"));
        FollowingActivity screen = open(1);
        assertEquals(screen.getString(R.string.attention), title(screen));
        String rows = shown(screen, 2);
        // Passing rows as the message shows everything that was drawn when the check fails.
        assertTrue(rows, rows.contains("Ann") && rows.contains("Bo"));
        assertTrue(server.takeRequest().getPath().startsWith("/fans/following"));
    }

    @Test
    public void fansListShowsTheFansTheServerSendsUnderItsTitle() throws Exception {
        // The Fans reply nests its users under data.fansList, unlike the Following reply.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"fansList\":[{\"uid\":9,\"nick\":\"Cy\"}]}}"));
        FollowingActivity screen = open(2);
        assertEquals(screen.getString(R.string.fans), title(screen));
        assertTrue(shown(screen, 1).contains("Cy"));
        assertTrue(server.takeRequest().getPath().startsWith("/fans/fanslist"));
    }

    /**
     * Joins the text of every TextView, depth first and with no separator, so "Ann" and "Bo" come
     * out as one run of text; this only works with contains checks.
     */
    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (!(view instanceof ViewGroup)) return "";
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(text(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }
}
