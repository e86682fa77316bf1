/*
 * Checks that the blocked-list screen, once set up and its main looper drained, hosts the blocked
 * friends fragment in its container, under that fragment's own tag and visible.
 */
package com.pelridor.selnerex.common.ui.me.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.message.fragment.FriendBlackFragment;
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
public class BlackListActivityTest {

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
    public void showsTheBlockedFriendsListInItsContainer() {
        BlackListActivity screen = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        // Runs the work queued on the main looper, so a fragment added by a posted transaction is
        // attached before the container is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.audio_match_container);
        // instanceof is false for null, so this also fails when the container holds no fragment at
        // all.
        assertTrue(shown instanceof FriendBlackFragment);
        // The tag must be the fragment's TAG constant, so a later lookup by that tag finds this
        // same instance.
        assertEquals(FriendBlackFragment.TAG, shown.getTag());
        assertTrue(shown.isVisible());
    }
}
