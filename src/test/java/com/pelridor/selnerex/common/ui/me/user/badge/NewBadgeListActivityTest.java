/*
 * Opens another user's badge list through its start helper against a server that refuses the list,
 * then checks the header and that the screen closes. The one queued reply has HTTP 200 but code
 * 500 in its JSON body, so the failure the screen meets is in the payload, not the status.
 */
package com.pelridor.selnerex.common.ui.me.user.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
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
public class NewBadgeListActivityTest {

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
    public void anotherUsersBadgesShowTheirNameAndCloseWhenTheListFails() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":500,\"message\":\"no\"}"));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Passes uid 42 and the name Ann; the intent that start recorded on home is replayed to
        // build the screen.
        NewBadgeListActivity.start(home, "42", "Ann");
        NewBadgeListActivity screen = Robolectric.buildActivity(NewBadgeListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        // For another user the header shows the passed name and the other-user description.
        assertEquals("Ann", ((TextView) screen.findViewById(R.id.tv_badge_name)).getText().toString());
        assertEquals(screen.getString(R.string.badge_list_other_desc),
                ((TextView) screen.findViewById(R.id.tv_badge_desc)).getText().toString());
        // Waits until the failed list reply has finished the activity.
        assertTrue(CoreTestServer.await(screen::isFinishing));
        // The only request taken must carry queryUid=42.
        assertTrue(server.takeRequest().getPath().contains("queryUid=42"));
    }
}
