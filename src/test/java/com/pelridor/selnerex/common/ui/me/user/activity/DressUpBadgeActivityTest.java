/*
 * Checks that the badge dress-up screen fills its slots from the worn-badge list and, when the
 * back row is tapped, finishes and sends all three slots. The scripted server is started in setUp
 * and stopped in tearDown. Two replies are queued in order: the worn list first, then an empty
 * reply for the save that follows leaving.
 */
package com.pelridor.selnerex.common.ui.me.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DressUpBadgeActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void leavingSendsTheWornBadgesWithEmptySlots() throws Exception {
        // First queued reply answers the worn-list request with one badge, id 12 and an empty
        // picture URL, so slot 0 is filled and slots 1 and 2 stay empty.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":[{\"medalId\":\"12\",\"medalPicUrl\":\"\"}]}"));
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":[]}"));
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        DressUpBadgeActivity.start(card);
        // The intent that start recorded on the plain launcher activity is replayed, so the screen
        // gets exactly the extras start put in.
        DressUpBadgeActivity screen = Robolectric.buildActivity(DressUpBadgeActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        assertTrue(CoreTestServer.await(() -> "12".equals(screen.badgesArr[0])));
        assertTrue(server.takeRequest().getPath().startsWith("/medal/use/list"));

        screen.findViewById(R.id.line_back).performClick();
        assertTrue(screen.isFinishing());
        // With a timeout, takeRequest returns null if nothing arrives within five seconds, so the
        // next line fails instead of hanging.
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        // Path and body are joined and URL-decoded so the check holds whether str travels in the
        // query or the form body; for example str=%5B12%2C+-1%2C+-1%5D decodes to str=[12, -1,
        // -1].
        String all = URLDecoder.decode(sent.getPath() + "&" + sent.getBody().readUtf8(), "UTF-8");
        // Empty slots are expected as -1 after the worn id 12.
        assertTrue(all, all.contains("str=[12, -1, -1]"));
    }
}
