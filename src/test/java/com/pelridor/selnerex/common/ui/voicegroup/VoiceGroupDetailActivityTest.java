/*
 * Exercises the voice group detail screen against a mock web server. A bare Activity calls
 * VoiceGroupDetailActivity.start, the intent it fired is read back from its Robolectric shadow,
 * and that intent builds the detail activity. The tests then check the request URLs and the views
 * filled from the queued JSON answers. setUp starts the server and calls Clicks.allow before each
 * test, and tearDown stops the server. MockWebServer serves enqueued responses in order, so each
 * test queues every answer before the activity is built and sends its first request.
 */
package com.pelridor.selnerex.common.ui.voicegroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.Clicks;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockWebServer;
import android.view.View;
import android.app.Activity;
import android.widget.TextView;

import com.pelridor.xchat_core.find.bean.VoiceGroupInfo;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class VoiceGroupDetailActivityTest {

    private MockWebServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        // Runs before any activity is built, so it is already in effect when the screen under test
        // is created.
        Clicks.allow();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void thePostFromTheListIsLoadedWithItsAuthorAndCounts() throws Exception {
        // This answer serves the first request, for page 1 of post 42. It carries author Ann, text
        // Hello, likeNum 3 and playerNum 1, plus a one-item playerList. The asserts below expect
        // the like counter to read 3 and the comment counter to read 1.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"id\":42,\"uid\":5,\"nick\":\"Ann\",\"context\":\"Hello\","
                + "\"likeNum\":3,\"playerNum\":1,\"playerList\":[{\"id\":1,\"uid\":6,\"nick\":\"Bo\",\"context\":\"Hi\"}]}}"));
        // Only the id is set on the list item. The author, text and counts asserted later can
        // therefore only come from the server's answer, not from the object passed in.
        VoiceGroupInfo post = new VoiceGroupInfo();
        post.setId(42);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceGroupDetailActivity.start(list, post);
        // getNextStartedActivity returns the intent that start fired from the host, so the detail
        // activity receives exactly the extras start put in.
        VoiceGroupDetailActivity activity = Robolectric.buildActivity(VoiceGroupDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

        // takeRequest blocks until the first request arrives. Its query must name the post as
        // momentId 42 and ask for pageNum 1.
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("42", url.queryParameter("momentId"));
        assertEquals("1", url.queryParameter("pageNum"));
        // The answer is applied asynchronously, so the test waits for the name view before reading
        // any text.
        assertTrue(CoreTestServer.await(() -> activity.findViewById(R.id.tv_name) != null));
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Hello", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.rb_like)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_comment)).getText().toString());
    }

    @Test
    public void scrollingToTheEndWhenNoFurtherCommentsComeKeepsThePageOpen() throws Exception {
        StringBuilder comments = new StringBuilder();
        // Builds ten comment objects with ids 1 to 10. The comma goes before every entry except
        // the first, giving a valid JSON array.
        for (int i = 1; i <= 10; i++) {
            comments.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"uid\":6,\"nick\":\"Bo\",\"context\":\"Hi\"}");
        }
        // The first page holds ten comments while playerNum is 11. Page 1 therefore shows the
        // post, ten comments and one load-more row.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"id\":42,\"uid\":5,\"nick\":\"Ann\","
                + "\"playerNum\":11,\"playerList\":[" + comments + "]}}"));
        // The second answer, for page 2, has the post but no playerList at all. This is the case
        // of no further comments.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"id\":42,\"uid\":5,\"nick\":\"Ann\"}}"));
        VoiceGroupInfo post = new VoiceGroupInfo();
        post.setId(42);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceGroupDetailActivity.start(list, post);
        VoiceGroupDetailActivity activity = Robolectric.buildActivity(VoiceGroupDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = activity.findViewById(R.id.recycler_view);
        // the post, its 10 comments and the load-more row
        assertTrue(CoreTestServer.await(() -> rows.getAdapter().getItemCount() == 12));

        // Scrolling alone does not bind rows here. The explicit measure and layout at 1080 by 1920
        // make the RecyclerView bind position 11, the load-more row, which sends the page-2
        // request.
        rows.scrollToPosition(11);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // no further page: the load-more row goes and the comments stay
        assertTrue(CoreTestServer.await(() -> rows.getAdapter().getItemCount() == 11));
        // Discards the page-1 request so the next takeRequest reads the second one, which must ask
        // for pageNum 2.
        server.takeRequest();
        assertEquals("2", server.takeRequest().getRequestUrl().queryParameter("pageNum"));
        // An empty further page must leave the screen open rather than closing it.
        assertFalse(activity.isFinishing());
    }
}
