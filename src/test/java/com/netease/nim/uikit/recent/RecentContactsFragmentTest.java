/*
 * Builds a local IM history in which accounts 7002 and 7003 write to 7001. It pins 7002's chat,
 * then shows RecentContactsFragment as 7001. It checks the list's row order, digests and unread
 * badges, the total unread count and the click callback. Messages are sent by logging in as each
 * sender in turn, so the reader must log in again before any query.
 */
package com.netease.nim.uikit.recent;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = Application.class)
public class RecentContactsFragmentTest {

    /**
     * Logs in as the sender and sends one P2P text, so each call switches the current account.
     */
    private static void send(String from, String to, String text) throws InterruptedException {
        Thread.sleep(5); // each message gets a later time
        NIMClient.getService(AuthService.class).login(new LoginInfo(from, "token"));
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(to, SessionTypeEnum.P2P, text), false);
    }

    /** Bob (7002) wrote once, Carol (7003) twice later; Alice (7001) pinned Bob. */
    @Test
    public void pinnedChatsComeFirstWithTheirUnreadCounts() throws Exception {
        // the local IM keeps its services in this process: start from none, as a fresh process does
        java.lang.reflect.Field services = NIMClient.class.getDeclaredField("services");
        services.setAccessible(true);
        ((java.util.Map<?, ?>) services.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        // Init and the kit's init come after the services are cleared and before any service call.
        NIMClient.init(app, null, new SDKOptions());
        NimUIKit.init(app);
        send("7002", "7001", "hi");
        send("7003", "7001", "hello");
        send("7003", "7001", "are you there?");
        // Read as 7001, 7002's chat has 1 unread and 7003's has 2, so the total the callback must
        // report is 3.
        NIMClient.getService(AuthService.class).login(new LoginInfo("7001", "token"));
        MsgService msg = NIMClient.getService(MsgService.class);
        RecentContact bob = msg.queryRecentContact("7002", SessionTypeEnum.P2P);
        // ORs in the sticky bit so any other tag bits stay set, and the update then stores the tag
        // and notifies.
        bob.setTag(bob.getTag() | RecentContactsFragment.RECENT_TAG_STICKY);
        msg.updateRecentAndNotify(bob);

        List<String> clicked = new ArrayList<>();
        // Starts at -1, so an unchanged value shows the callback never ran.
        int[] unread = {-1};
        // The callback is set before the fragment is added, so events from the first load reach
        // it.
        RecentContactsFragment fragment = new RecentContactsFragment();
        fragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                unread[0] = unreadCount;
            }

            @Override
            public void onItemClick(RecentContact recent) {
                clicked.add(recent.getContactId());
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        // Measure and layout give the list a 1080x1920 area so it has child row views to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(3, unread[0]);
        // Two rows, one per partner, because 7003's two messages share one row.
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        // 7002's row comes first although 7003 wrote later, because it is pinned, and with no
        // profile name the nickname shows the account id.
        assertEquals("7002", ((TextView) first.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("hi", ((TextView) first.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.unread_number_tip)).getText().toString());
        // 7003's row shows her latest message and counts both of her messages as unread.
        assertEquals("are you there?", ((TextView) second.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("2", ((TextView) second.findViewById(R.id.unread_number_tip)).getText().toString());

        // Clicking the second row must pass 7003's contact to onItemClick.
        second.performClick();
        assertEquals("7003", clicked.get(0));
    }
}
