/*
 * Tests that DeleteAccountActivity.startLaunch starts the deletion screen, and that the screen's
 * WebFragment loads a page whose URL contains deleteAccount.html.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class DeleteAccountActivityTest {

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
    public void theAccountDeletionPageOpensInTheWebScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeleteAccountActivity.startLaunch(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The intent from startLaunch is checked first and then fed to buildActivity to create the
        // screen.
        assertEquals(DeleteAccountActivity.class.getName(), intent.getComponent().getClassName());
        DeleteAccountActivity screen = Robolectric.buildActivity(DeleteAccountActivity.class, intent).setup().get();
        // Idling lets the fragment transaction commit and the web view begin its load before the
        // fragment is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = screen.getSupportFragmentManager().findFragmentByTag("WebFragment")
                .requireView().findViewById(R.id.wv_web);
        // Robolectric's shadow WebView records the last URL passed to it. The check is on a
        // substring, so the host part of the URL does not affect it.
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("deleteAccount.html"));
    }
}
