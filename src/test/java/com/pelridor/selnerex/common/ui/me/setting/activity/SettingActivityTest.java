/*
 * Checks the settings screen in two tests. In the first, each of four rows starts its own screen
 * and the back control finishes the settings screen. In the second, logging out signs the IM
 * client out and clears the saved login. That test first logs in through the SDK's AuthService and
 * saves the login in DemoCache. It queues a server answer saying the account has a password, then
 * polls the main looper until the IM status becomes UNLOGIN.
 */
package com.pelridor.selnerex.common.ui.me.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.im.login.IIMLoginCore;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        // ButterKnife's click guard is static; a click left unreleased by an earlier test would swallow ours
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void eachRowOpensItsScreenAndBackCloses() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // rows and opened are parallel arrays: the row at index i must start the screen at index
        // i, so a new row needs an entry at the same place in both.
        int[] rows = {R.id.rly_language, R.id.rly_blacklist, R.id.rly_message, R.id.rly_update};
        Class<?>[] opened = {LanguageActivity.class, BlackListActivity.class, MessageSettingsActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            screen.findViewById(rows[i]).performClick();
            // Lets the click's posted work run so the start is recorded; getNextStartedActivity
            // then removes it, so each pass sees only the screen its own row started.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(opened[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        screen.findViewById(R.id.text_back).performClick();
        // isFinishing is true once finish() has been called, even though Robolectric does not
        // destroy the activity here.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void logOutSignsTheImOutAndForgetsItsLogin() throws Exception {
        CoreManager.getCore(IIMLoginCore.class); // the app's start makes it (XChatApplication)
        LoginInfo login = new LoginInfo("7", "nt");
        // Logs the SDK in first so the status has a logged-in state to leave.
        NIMClient.getService(AuthService.class).login(login);
        DemoCache.saveLoginInfo(login);
        // the account has a password, so logging out asks nothing more
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"isNew\":false,\"hasPsw\":true}}"));
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.findViewById(R.id.btn_login_out).performClick();
        // the screen logs out a second after leaving the room
        assertTrue(ScreenWait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return NIMClient.getStatus() == StatusCode.UNLOGIN;
        }));
        // readLoginInfo gives null once the saved login has been cleared.
        assertNull(DemoCache.readLoginInfo(screen));
    }
}
