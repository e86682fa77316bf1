/*
 * Robolectric test of the post detail screen. The whole post arrives in the "communityBean" extra,
 * and the screen fills its author, comment count and photo from it. The comments row opens
 * CommentActivity for that post. A mock server is started and stopped around the test, though
 * nothing is enqueued for it.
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
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelridor.xchat_core.community.bean.CommunityBean;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class CommunityDetailActivityTest {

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
    public void thePostShowsItsAuthorAndOpensItsComments() throws Exception {
        // Gson builds the post from JSON, so only these fields are set: author Ann, a comment
        // count of 4 and one image, which must make image_photo visible.
        CommunityBean post = new Gson().fromJson("{\"id\":\"m1\",\"uid\":5,\"nick\":\"Ann\",\"content\":\"Hi\",\"likeNum\":2,"
                + "\"commentNum\":4,\"imgList\":[\"a.png\"]}", CommunityBean.class);
        Intent intent = new Intent(app, CommunityDetailActivity.class);
        intent.putExtra("communityBean", post);
        CommunityDetailActivity activity = Robolectric.buildActivity(CommunityDetailActivity.class, intent).setup().get();
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.text_name)).getText().toString());
        // The comment count 4 is shown as its decimal text "4".
        assertEquals("4", ((TextView) activity.findViewById(R.id.text_comment_num)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_photo).getVisibility());

        // Tapping line_comments passes the post id m1 on under "mentionid", the key the comment
        // screen test above starts CommentActivity with.
        activity.findViewById(R.id.line_comments).performClick();
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("m1", comments.getStringExtra("mentionid"));
    }
}
