/*
 * Opens the reply page the way a notice would, with comment, mention and source extras. It checks
 * that the page asks the server for that comment, fills the header from the reply and lists the
 * reply's one entry. The back row then closes the page.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class ReplyActivityTest {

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
    public void aNoticeOpensTheCommentWithItsReplies() throws Exception {
        // One queued body carries both the comment and its list. The comment fields feed the
        // header views read below, and the one-entry list feeds the reply adapter, so the expected
        // count is 1.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"comment\":{\"id\":\"c1\",\"uid\":5,\"nick\":\"Ann\",\"content\":\"Nice\",\"likeNum\":3},"
                + "\"list\":[{\"id\":\"r1\",\"uid\":6,\"nick\":\"Bo\",\"content\":\"Thanks\"}]}}"));
        Intent intent = new Intent(app, ReplyActivity.class);
        intent.putExtra("commentId", "c1");
        intent.putExtra("mentionId", "m1");
        intent.putExtra("fromPage", "msg");
        ReplyActivity activity = Robolectric.buildActivity(ReplyActivity.class, intent).setup().get();

        // takeRequest without a timeout blocks until the page sends its request, and the comment
        // id must travel as a query parameter of that request.
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("c1", url.queryParameter("commentId"));
        TextView name = activity.findViewById(R.id.text_name);
        // The name is set only once the response arrives, so it is awaited. After it matches, the
        // content, the like count of 3 and the list all come from the same reply and are read
        // directly.
        assertTrue(CoreTestServer.await(() -> "Ann".equals(name.getText().toString())));
        assertEquals("Nice", ((TextView) activity.findViewById(R.id.text_content)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.text_like_number)).getText().toString());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_reply)).getAdapter().getItemCount());

        // The back row finishes the activity within the click, so isFinishing is checked with no
        // wait.
        activity.findViewById(R.id.line_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
