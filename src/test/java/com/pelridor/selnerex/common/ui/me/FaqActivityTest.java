/*
 * Checks that the FAQ screen's start helper passes the feedback page for the given id as the url
 * extra, and that the back control in its title bar closes the screen.
 */
package com.pelridor.selnerex.common.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FaqActivityTest {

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
    public void opensTheUsersFeedbackPageAndBackCloses() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // 5L is the id handed to the helper; passing the same id to BaseUrl.getFeedback must give
        // the same url.
        FaqActivity.start(home, 5L);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(BaseUrl.getFeedback(5L), started.getStringExtra("url"));

        FaqActivity screen = Robolectric.buildActivity(FaqActivity.class, started).setup().get();
        ((TitleBar) screen.findViewById(R.id.titlebar)).tv_back.performClick();
        // isFinishing reads true straight after the click, with no looper step in between.
        assertTrue(screen.isFinishing());
    }
}
