/*
 * Runs two MessageFragment chats in one process, one per local IM account. A typed message must
 * appear in the sender's list as outgoing and in the partner's open list as incoming, with nothing
 * unread for the partner. While contact is refused, nothing is sent and the typed text stays in
 * the input. openChat logs its account in, so the current account is the one opened last; type
 * sends and pumps the main looper; rows reads the adapter's data.
 */
package com.netease.nim.uikit.session.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.dalvenix.core.util.PrefsConfig;
import com.netease.nim.uikit.NimUIKit;
import com.selnerex.base_core.BasicConfig;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = Application.class)
public class MessageFragmentTest {

    private Application app;

    /**
     * Each test first initialises the base config, the IM client and the UI kit, in that order,
     * before any chat opens.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BasicConfig.INSTANCE.init(app);
        NIMClient.init(app, null, new SDKOptions());
        NimUIKit.init(app);
    }

    /** Logs the account in (its send-report task done, so sends report nothing) and opens its chat with another. */
    private MessageFragment openChat(String me, String other) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(me, "token"));
        // The key is built from the account, for example task_msg_finished_5001, and is set before
        // the fragment opens.
        PrefsConfig.getDefault(app).putBoolean("task_msg_finished_" + me, true);
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        // The account argument names the partner, not the logged-in user.
        args.putString("account", other);
        fragment.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its view exists when the method returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Fills the input and clicks send, then idles the main looper so the send's posted work runs
     * before the rows are read.
     */
    private static void type(MessageFragment fragment, String text) {
        ((EditText) fragment.requireView().findViewById(R.id.editTextMessage)).setText(text);
        fragment.requireView().findViewById(R.id.buttonSendMessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static List<IMMessage> rows(MessageFragment fragment) {
        RecyclerView list = fragment.requireView().findViewById(R.id.messageListView);
        return ((BaseMultiItemFetchLoadAdapter<IMMessage, ?>) list.getAdapter()).getData();
    }

    @Test
    public void aTypedMessageReachesThePartnersOpenChat() {
        MessageFragment bob = openChat("5002", "5001");
        // 5001 opens last, so 5001 is the logged-in sender when it types.
        MessageFragment alice = openChat("5001", "5002");

        type(alice, "hello bob");

        // One outgoing row for 5001 and one incoming row with the same text for 5002.
        assertEquals(1, rows(alice).size());
        assertEquals(MsgDirectionEnum.Out, rows(alice).get(0).getDirect());
        List<IMMessage> bobRows = rows(bob);
        assertEquals(1, bobRows.size());
        assertEquals("hello bob", bobRows.get(0).getContent());
        assertEquals(MsgDirectionEnum.In, bobRows.get(0).getDirect());
        RecyclerView bobList = bob.requireView().findViewById(R.id.messageListView);
        // 5002's list is laid out at 1080x1920 so its first row view exists and its text body can
        // be read.
        bobList.measure(0, 0);
        bobList.layout(0, 0, 1080, 1920);
        TextView shown = bobList.getChildAt(0).findViewById(R.id.nim_message_item_text_body);
        assertEquals("hello bob", shown.getText().toString());
        // Bob had the chat open, so nothing counts as unread for him
        NIMClient.getService(AuthService.class).login(new LoginInfo("5002", "token"));
        assertEquals(0, NIMClient.getService(MsgService.class).queryRecentContact("5001", SessionTypeEnum.P2P).getUnreadCount());
    }

    @Test
    public void nothingIsSentWhileContactIsRefused() {
        MessageFragment bob = openChat("6002", "6001");
        MessageFragment alice = openChat("6001", "6002");
        // Contact is refused for this fragment before typing, so neither list may get a row.
        alice.setIsAllowAllContactSessionId(false);

        type(alice, "are you there");

        assertTrue(rows(alice).isEmpty());
        assertTrue(rows(bob).isEmpty());
        // The unsent text must stay in the input.
        assertEquals("are you there",
                ((EditText) alice.requireView().findViewById(R.id.editTextMessage)).getText().toString());
    }
}
