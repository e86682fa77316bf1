/*
 * Robolectric tests of the recent-chat list fragment. setUp logs account 7002 into the IM SDK,
 * sends a text to 7001, then logs in as 7001, so the list holds one P2P session with 7002. Each
 * test hosts the fragment in a bare FragmentActivity through host, lays out the list through
 * firstChat, clicks the first row and reads the started intent from the activity's shadow. The
 * default fragment shows both tabs, hides the close button and opens chats full screen. The one
 * built with newInstance(true, false) hides the friends tab, shows the close button and opens
 * chats in dialog mode.
 */
package com.pelridor.selnerex.common.ui.message.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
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
import com.pelridor.selnerex.common.ui.message.activity.P2PMessageCommActivity;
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

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class RecentListFragmentTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The mock HTTP server is started before the SDK is set up and is stopped in tearDown
        // after every test.
        server = CoreTestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        NIMClient.init(app, null, new SDKOptions());
        NimUIKit.init(app);
        AuthService auth = NIMClient.getService(AuthService.class);
        // The order of these three calls matters: the text is sent while logged in as 7002, so
        // once 7001 logs in, the session partner in the list is 7002, which the first test expects
        // as the account extra.
        auth.login(new LoginInfo("7002", "token"));
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage("7001", SessionTypeEnum.P2P, "hi"), false);
        auth.login(new LoginInfo("7001", "token"));
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    /**
     * commitNow attaches the fragment synchronously, and idling the main looper runs the work it
     * posted, so its views can be found as soon as this returns.
     */
    private static FragmentActivity host(RecentListFragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View firstChat(FragmentActivity activity) {
        RecyclerView list = activity.findViewById(com.netease.nim.uikit.R.id.recycler_view);
        // Nothing lays the list out in this headless activity, so it is measured and laid out by
        // hand at 1080x1920; getChildAt(0) returns a row only after this pass.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    @Test
    public void theMessagesTabListsAChatThatOpensFullScreenAndTheFriendsTabSwitchesPage() {
        RecentListFragment fragment = new RecentListFragment();
        FragmentActivity activity = host(fragment);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.recent_list_ll_close_btn).getVisibility());

        firstChat(activity).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(P2PMessageCommActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("7002", chat.getStringExtra("account"));
        // The default passed is true, so this passes only when the extra is present and set to
        // false.
        assertEquals(false, chat.getBooleanExtra("dialogMode", true));

        // Clicking the friends tab moves the pager from page 0 to page 1.
        activity.findViewById(R.id.recent_list_rb_tab_friends).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void inTheRoomPanelOnlyMessagesShowAndAChatOpensAsADialog() {
        FragmentActivity activity = host(RecentListFragment.newInstance(true, false));
        assertEquals(View.GONE, activity.findViewById(R.id.recent_list_rb_tab_friends).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recent_list_ll_close_btn).getVisibility());

        firstChat(activity).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        // The default passed here is false, so only an extra actually set to true passes.
        assertEquals(true, chat.getBooleanExtra("dialogMode", false));
    }
}
