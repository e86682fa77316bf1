/*
 * Checks the two ways into NewCommonWebActivity. setUp builds a bare host activity, and each test
 * calls a static start method on it. open then builds the screen from the intent the host fired
 * and idles the looper so the title bar is ready. startWithTitle must show the given title.
 * startNewWebView with type 3 must offer a right-side action that opens another
 * NewCommonWebActivity as the ranking page. The mock server runs for each test.
 */
package com.pelridor.selnerex.common.ui.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class NewCommonWebActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        // Each test gets a fresh host, so getNextStartedActivity in open returns only the intent
        // that test's start call fired.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    /**
     * Assigned in setUp before every test and read by open.
     */
    private Activity host;

    /**
     * Must be called after a start method. Otherwise the host has no started intent and the build
     * gets a null intent.
     */
    private NewCommonWebActivity open() {
        Intent intent = shadowOf(host).getNextStartedActivity();
        NewCommonWebActivity screen = Robolectric.buildActivity(NewCommonWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aTitleGivenByTheCallerIsShown() {
        NewCommonWebActivity.startWithTitle(host, "https://h5.example/help", "Help");
        // The caller's title, Help, must appear in the title bar's title view.
        assertEquals("Help", open().getTitleBar().getTitleView().getText().toString());
    }

    @Test
    public void theRankingButtonOpensTheTabbedRankingPage() {
        // The page is started with type 3. The ranking page it opens must carry type 1, and the
        // default of -1 makes a missing extra fail.
        NewCommonWebActivity.startNewWebView(host, "https://h5.example/guess", 3);
        NewCommonWebActivity screen = open();
        // the right icon has no id of its own; any click on the bar other than back is the right one
        screen.getTitleBar().onClick(screen.getTitleBar());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewCommonWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", -1));
    }
}
