/*
 * Checks the web screen opened by CommonWebViewActivity.start. Its WebView lives in a fragment
 * tagged "WebFragment", and the tests find it through that tag and read the loaded URL and history
 * from the WebView's Robolectric shadow. The first test follows start, build and back. The second
 * recreates the activity, which is what a rotation does, before navigating. The mock server runs
 * for each test so any requests the screen sends have somewhere to go.
 */
package com.pelridor.selnerex.common.ui.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class CommonWebViewActivityTest {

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
    public void theWebScreenLoadsTheGivenPageAndBackClosesIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonWebViewActivity.start(host, "https://h5.example/rank?x=1");
        Intent intent = shadowOf(host).getNextStartedActivity();
        CommonWebViewActivity screen = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = screen.getSupportFragmentManager().findFragmentByTag("WebFragment")
                .requireView().findViewById(R.id.wv_web);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The given URL already has a query (?x=1), so the extra parameter is joined with an
        // ampersand. The loaded URL must begin with the given one followed by &b=.
        assertTrue(loaded, loaded.startsWith("https://h5.example/rank?x=1&b="));

        // With nothing in the WebView's history, back must finish the screen.
        screen.getTitleBar().findViewById(R.id.text_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void afterTurningThePhoneBackStepsBackWithinThePage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonWebViewActivity.start(host, "https://h5.example/rank?x=1");
        ActivityController<CommonWebViewActivity> controller =
                Robolectric.buildActivity(CommonWebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and builds a new one. The WebView must therefore be
        // looked up again from the new activity's fragment.
        CommonWebViewActivity screen = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = screen.getSupportFragmentManager().findFragmentByTag("WebFragment")
                .requireView().findViewById(R.id.wv_web);
        // the user follows a link inside the page
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("https://h5.example/rank/detail");
        screen.getTitleBar().findViewById(R.id.text_back).performClick();
        // With history present, back steps within the page and leaves the screen open. The
        // original URL must still be the page first loaded.
        assertFalse(screen.isFinishing());
        assertTrue(web.getOriginalUrl(), web.getOriginalUrl().startsWith("https://h5.example/rank?x=1&b="));
    }
}
