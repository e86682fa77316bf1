/*
 * Robolectric test that MyLevelActivity.startMyLevel ends on MyLevelV2Activity, with a "url" extra
 * that the screen's WebView then loads. Every server request is refused, so the page shows up
 * without any reply from the server.
 */
package com.pelridor.selnerex.common.ui.me.level;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class MyLevelV2ActivityTest {

    private MockWebServer server;
    /** "path body" of each request the screen sent; every one is refused (HTTP 500). */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // An empty answer map, so every request gets HTTP 500.
        server = CoreTestServer.start(sent, Collections.emptyMap());
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void levelPageOpensTheGradePageInTheWebView() throws Exception {
        // the app's start points the H5 pages at its server
        com.pelridor.xchat_core.UriProvider.H5_SERVER_URL = com.pelridor.xchat_core.UriProvider.JAVA_WEB_URL;
        // Starts from MyLevelActivity but waits for MyLevelV2Activity, which is the screen that
        // startMyLevel ends on.
        MyLevelV2Activity screen = ScreenWait.open(MyLevelV2Activity.class, h -> MyLevelActivity.startMyLevel(h));
        String url = screen.getIntent().getStringExtra("url");
        // The url starts with http because H5_SERVER_URL was set just before the screen opened.
        assertTrue(url, url != null && url.startsWith("http"));
        // The WebView is found by searching the whole window, so the test does not depend on its
        // id.
        android.webkit.WebView web = find(screen.getWindow().getDecorView());
        assertTrue(CoreTestServer.await(() -> shadowOf(web).getLastLoadedUrl() != null));
        // Checked with startsWith, so the loaded URL may have more after the url extra.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(url));
    }

    /**
     * Depth-first search that returns the first WebView found and null when the tree has none.
     */
    private static android.webkit.WebView find(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.webkit.WebView w = find(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
