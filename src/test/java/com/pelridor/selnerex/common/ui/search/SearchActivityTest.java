/*
 * Checks which fragment SearchActivity places in fragment_content, depending on the number passed
 * to SearchActivity.start. Passing 0 (the home search) places a SearchTopFragment, and passing 1
 * leaves the container empty. Each start records an intent on the plain host activity, and the
 * test replays that intent into a Robolectric-built SearchActivity. A MockWebServer runs for each
 * test so that network calls made by the screens have a server to reach.
 */
package com.pelridor.selnerex.common.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import com.pelridor.selnerex.common.ui.search.fragment.SearchTopFragment;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class SearchActivityTest {

    private MockWebServer server;
    private Activity host;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        Clicks.allow();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void theHomeSearchShowsTheTopListAndOtherStartsLeaveItOut() throws Exception {
        SearchActivity.start(host, 0);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Idling lets the fragment transaction commit before the container is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof SearchTopFragment);

        SearchActivity.start(host, 1);
        SearchActivity other = Robolectric.buildActivity(SearchActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The second start, with 1, adds nothing to the container.
        assertNull(other.getSupportFragmentManager().findFragmentById(R.id.fragment_content));
    }
}
