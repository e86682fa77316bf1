/*
 * Clicking the create button on the event list must first ask the server whether creation is
 * allowed, then open CreateOrEditActivity. The dispatcher answers the create check with code 200
 * and every other call, the list included, with an error code. After the click, the test checks
 * that the editor's intent was started and that a create-check request reached the server.
 */
package com.pelridor.selnerex.common.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class EventListActivityTest {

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
    public void theCreateButtonOpensTheEditorOnceTheServerAllowsIt() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the create check succeeds; the list's failure keeps the screen empty, so
                // the test stays on the create path.
                return new MockResponse().setBody(request.getPath().contains("/room/activity/createCheck")
                        ? "{\"code\":200}" : "{\"code\":500,\"message\":\"no list\"}");
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EventListActivity.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        EventListActivity screen = Robolectric.buildActivity(EventListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.icon_create_2).performClick();
        // The editor starts only after the check answers, so the test waits for the started intent
        // instead of reading it at once.
        Intent next = ScreenWait.nextStarted(screen);
        assertNotNull(next);
        assertEquals(CreateOrEditActivity.class.getName(), next.getComponent().getClassName());

        RecordedRequest check = null;
        // Reads recorded requests until none arrive within a second, keeping the last create check
        // seen.
        for (RecordedRequest r; (r = server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().contains("/room/activity/createCheck")) check = r;
        }
        assertNotNull(check);
    }
}
