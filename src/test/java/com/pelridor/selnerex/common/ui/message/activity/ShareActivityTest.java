/*
 * Checks the two friend-share screens under Robolectric, with a mock server that is started for
 * each test and stopped after it. Each test starts a screen from a bare host activity; opened
 * confirms the Intent's target and builds the screen from it. The page share toggles select mode
 * with its share button and shows a friend list. The room share is started with null and must stay
 * out of select mode. setUp resets the click binding's static guard so that taps from an earlier
 * test can't block taps in this one.
 */
package com.pelridor.selnerex.common.ui.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.message.fragment.FriendListFragment;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.share.ShareInfo;
import com.pelridor.xchat_core.share.ShareInfoV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockWebServer;

/** The two friend-share screens the share sheet (DialogManager) opens: rooms (ShareActivity) and pages (ShareActivityV2). */
@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class ShareActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // the click binding's process-wide guard, as a fresh process starts with it
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    /**
     * Takes the Intent the host last started, asserts it targets type, builds the screen from it,
     * and drains the main looper so that posted work is done before the test uses the screen.
     */
    private static <T extends android.app.Activity> T opened(android.app.Activity host, Class<T> type) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aPageShareListsFriendsAndTheButtonTogglesSelectModeUntilSomeoneIsPicked() {
        android.app.Activity app = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ShareInfoV2 info = new ShareInfoV2();
        info.setContent("Join the event");
        ShareActivityV2.start(app, info);
        ShareActivityV2 screen = opened(app, ShareActivityV2.class);
        // The friend list must be hosted in fragment_content as soon as the screen is built.
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof FriendListFragment);

        TextView share = screen.findViewById(R.id.tv_share);
        share.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the bound click listener takes one tap a frame
        assertTrue(screen.isOpenSelect());
        // In select mode the button reads share; once select mode ends it goes back to ps_select.
        assertEquals(screen.getString(R.string.share), share.getText().toString());
        share.performClick(); // nobody picked: select mode ends instead of sharing
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, screen.isOpenSelect());
        assertEquals(screen.getString(R.string.ps_select), share.getText().toString());

        screen.findViewById(R.id.text_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRoomShareWithoutItsRoomStaysOutOfSelectMode() {
        android.app.Activity app = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // With null share info the tap must not turn on select mode, and the button's text stays
        // empty.
        ShareActivity.start(app, null);
        ShareActivity screen = opened(app, ShareActivity.class);
        screen.findViewById(R.id.tv_share).performClick();
        assertEquals(false, screen.isOpenSelect());
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_share)).getText().toString());
    }
}
