/*
 * Tests for VideoListActivity launched through its static start helpers. host builds a bare
 * activity that records the started intent, and opened builds the screen from it and drains the
 * main looper. A user's list must host VideoListMomentFragment in main_fragment, request that
 * user's videos and close on back. Calling start with 3 and no user finishes the screen at once,
 * and a recreate still leaves one list fragment.
 */
package com.pelridor.selnerex.common.ui.moment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.moment.fragment.VideoListMomentFragment;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class VideoListActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    private static android.app.Activity host() {
        return Robolectric.buildActivity(android.app.Activity.class).setup().get();
    }

    private static VideoListActivity opened(android.app.Activity host) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        VideoListActivity screen = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aUsersVideosAreAskedForThatUser() throws Exception {
        // One empty moments page answers the single list request.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"moments\":[]}}"));
        android.app.Activity host = host();
        VideoListActivity.startUser(host, 77L);
        VideoListActivity screen = opened(host);
        assertFalse(screen.isFinishing());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof VideoListMomentFragment);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        String sent = URLDecoder.decode(request.getPath(), "UTF-8");
        // queryUid must carry the uid given to startUser, and tabType=1 must come with it.
        assertTrue(sent, sent.contains("queryUid=77") && sent.contains("tabType=1"));

        screen.findViewById(R.id.text_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theUserListWithoutAUserClosesAtOnce() {
        android.app.Activity host = host();
        VideoListActivity.start(host, 3);
        // Without a user, the screen is already finishing when setup returns.
        assertTrue(opened(host).isFinishing());
    }

    @Test
    public void aRotatedScreenKeepsOneVideoList() {
        // Two replies are queued because the recreated activity can ask for the list again.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"moments\":[]}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"moments\":[]}}"));
        android.app.Activity host = host();
        VideoListActivity.startUser(host, 77L);
        ActivityController<VideoListActivity> controller =
                Robolectric.buildActivity(VideoListActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // recreate destroys the activity and rebuilds it from saved state, and the fragment
        // manager restores the old fragment. An activity that always added a new one would count 2
        // here.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VideoListMomentFragment).count());
    }
}
