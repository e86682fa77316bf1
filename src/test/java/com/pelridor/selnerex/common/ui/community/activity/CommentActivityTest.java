/*
 * Robolectric test of the comment list for a moment. The activity takes the moment id from the
 * "mentionid" extra, requests that moment's comments from the mock server, lists them and opens
 * ReplyActivity for a tapped comment. The server is started for each test in setUp and stopped in
 * tearDown, and Clicks.allow runs before any activity is built.
 */
package com.pelridor.selnerex.common.ui.community.activity;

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

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;


@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class CommentActivityTest {

    private MockWebServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        Clicks.allow();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void theMomentsCommentsAreListedAndACommentOpensItsReplies() throws Exception {
        // Two comments, c1 and c2, so the adapter count must reach exactly 2.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"list\":["
                + "{\"id\":\"c1\",\"uid\":5,\"nick\":\"Ann\",\"content\":\"Nice\"},{\"id\":\"c2\",\"uid\":6,\"nick\":\"Bo\",\"content\":\"Yes\"}]}}"));
        Intent intent = new Intent(app, CommentActivity.class);
        intent.putExtra("mentionid", "m1");
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();

        // takeRequest waits for the first request, so the query is checked before the list fills:
        // path /moment/cmt/list, momentId taken from the extra, and type 1.
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/moment/cmt/list", url.encodedPath());
        assertEquals("m1", url.queryParameter("momentId"));
        assertEquals("1", url.queryParameter("type"));
        RecyclerView list = activity.findViewById(R.id.recycler_comment);
        assertTrue(CoreTestServer.await(() -> list.getAdapter().getItemCount() == 2));

        // Exact 480 by 800 specs give the list a real size, so findViewHolderForAdapterPosition
        // finds a bound holder for row 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The reply screen gets the tapped comment's id c1 and the moment id m1, now under
        // "mentionId" with a capital I, while the incoming key was "mentionid".
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReplyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c1", next.getStringExtra("commentId"));
        assertEquals("m1", next.getStringExtra("mentionId"));
    }
}
