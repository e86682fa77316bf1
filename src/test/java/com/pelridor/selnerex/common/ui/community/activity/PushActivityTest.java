/*
 * Drives the post composer against the mock server. The character counter follows the text, and
 * the send action sends nothing while the text is empty. Once there is text, it is posted as a
 * form request and the page closes after the code 200 reply.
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
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class PushActivityTest {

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
    public void aTextPostIsCountedSentAndClosesThePage() throws Exception {
        // Only one reply is queued, before the activity exists, so the single real post is what
        // consumes it.
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        PushActivity activity = Robolectric.buildActivity(PushActivity.class).setup().get();
        TextView sum = activity.findViewById(R.id.text_sum);
        assertEquals("0/500", sum.getText().toString());
        activity.findViewById(R.id.text_right).performClick();
        // A post would have to arrive within the 300 ms window for the empty case to fail; null
        // means no request was made.
        assertNull("nothing to post yet", server.takeRequest(300, TimeUnit.MILLISECONDS));
        // Draining the main looper lets anything the empty click queued run before typing starts,
        // so it cannot mix with the next step.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.msg_edit)).setText("Hello");
        // The five characters of Hello against the 500 limit give 5/500.
        assertEquals("5/500", sum.getText().toString());
        activity.findViewById(R.id.text_right).performClick();
        RecordedRequest post = server.takeRequest(5, TimeUnit.SECONDS);
        // Path and body are joined into one string, so both form fields can be searched together
        // and the string doubles as the failure message.
        String sent = post.getPath() + " " + post.getBody().readUtf8();
        assertTrue(sent, sent.contains("content=Hello") && sent.contains("momentType=1"));
        // The page finishes only after the reply is handled, so finishing is awaited rather than
        // asserted at once.
        assertTrue(CoreTestServer.await(activity::isFinishing));
    }
}
