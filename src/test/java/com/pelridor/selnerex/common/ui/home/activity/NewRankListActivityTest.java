/*
 * Opens NewRankListActivity with rank type 2 through its start method and checks that the type
 * picks the pager page: the pager holds 8 pages and settles on index 2. Back then finishes the
 * screen. The mock server gives the page's requests somewhere to go; no responses are queued.
 */
package com.pelridor.selnerex.common.ui.home.activity;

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

import androidx.viewpager.widget.ViewPager;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class NewRankListActivityTest {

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
    public void theRankTypeItIsStartedWithPicksThePageAndBackClosesIt() throws Exception {
        NewRankListActivity.start(host, 2);
        NewRankListActivity activity = Robolectric.buildActivity(NewRankListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The adapter is set after the views are built, so it is polled for.
        assertTrue(CoreTestServer.await(() -> pager.getAdapter() != null));
        assertEquals(8, pager.getAdapter().getCount());
        // The page is selected after the adapter is set, so the index is polled too; it equals the
        // type passed to start, 2.
        assertTrue(CoreTestServer.await(() -> pager.getCurrentItem() == 2));

        activity.findViewById(R.id.line_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
