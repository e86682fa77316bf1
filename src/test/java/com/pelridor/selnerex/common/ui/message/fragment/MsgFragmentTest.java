/*
 * Checks the messages fragment inside a bare FragmentActivity with the IM SDK running inside
 * Robolectric. setUp has user 7102 send a text to 7101 and then logs in as 7101, so there is an
 * unread chat when the fragment is added. The test checks that the fragment has two pages, that
 * the ignore-unread button clears the total unread count, and that switching to the friends page
 * hides the button.
 */
package com.pelridor.selnerex.common.ui.message.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelridor.selnerex.common.R;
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

/** The messages screen with its messages and friends pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MsgFragmentTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        NIMClient.init(app, null, new SDKOptions());
        NimUIKit.init(app);
        AuthService auth = NIMClient.getService(AuthService.class);
        // Sending as 7102 and then logging in as 7101 leaves 7101 with one unread "hi"; the test
        // depends on this to show that the count goes from more than 0 to 0.
        auth.login(new LoginInfo("7102", "token"));
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage("7101", SessionTypeEnum.P2P, "hi"), false);
        auth.login(new LoginInfo("7101", "token"));
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    @Test
    public void ignoringUnreadMarksEveryChatReadAndTheFriendsPageHidesTheButton() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and creates its views before the next line runs; a plain
        // commit would leave viewpager unreachable until the looper ran.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MsgFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = activity.findViewById(R.id.viewpager);
        // Two pages: the messages page at index 0 and the friends page at index 1.
        assertEquals(2, pages.getAdapter().getCount());
        View ignore = activity.findViewById(R.id.ignore_unread_msg_btn);
        assertEquals(View.VISIBLE, ignore.getVisibility());
        MsgService messages = NIMClient.getService(MsgService.class);
        assertTrue(messages.getTotalUnreadCount() > 0);

        ignore.performClick();
        // A single tap on the button has to bring the total unread count down to 0 right away,
        // without waiting on the looper.
        assertEquals(0, messages.getTotalUnreadCount());

        pages.setCurrentItem(1);
        // Switching to page 1, the friends page, has to hide the ignore button completely, not
        // just make it invisible.
        assertEquals(View.GONE, ignore.getVisibility());
    }
}
