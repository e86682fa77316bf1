/*
 * Checks the room's list panels against a local test server, with a current room owned by uid 5
 * set through AvRoomDataManager. The first two tests open the contribution and online panels
 * through their factory methods. Each drains the main looper so the fragment transaction commits,
 * then closes the panel by its own close control. The third test hosts the online list's fragment
 * directly and feeds its search field two names. A dispatcher answers every search with a one-row
 * page, and the test checks that each search's rows replace the previous ones. Teardown dismisses
 * every panel before draining the looper and clears the shared room state, including the room
 * creator the third test sets.
 */
package com.pelridor.selnerex.common.room.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.selnerex.common.room.avroom.fragment.OnlineUserFragment;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.OnlineChatMember;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.stream.Collectors;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The room's list panels (contribution list, online members), opened from the room's header as RoomWorkManager does. */
@RunWith(RobolectricTestRunner.class)
// the real application is covered by the start test
@Config(application = Application.class)
public class ListDataDialogTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        // Started without recorders; the third test replaces its dispatcher to answer searches.
        server = CoreTestServer.start();
        RoomInfo room = new RoomInfo();
        room.setUid(5);
        room.setRoomId(7707); // a chat room no other test has entered, as in a fresh process
        AvRoomDataManager.get().setCurrentRoomInfo("test", room);
    }

    @After
    public void tearDown() throws Exception {
        // Dismissal is queued on the main looper, so the looper is drained before the room it
        // reads is cleared.
        ListDataDialog.dismissAll();
        shadowOf(Looper.getMainLooper()).idle();
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        // Only the search test sets the creator; clearing it keeps later tests from seeing an
        // owner row.
        AvRoomDataManager.get().mRoomCreateMember = null;
        CoreTestServer.stop(server);
    }

    @Test
    public void theContributionListOpensOnTheContributorsTabAndItsCloseButtonClosesIt() {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListDataDialog dialog = ListDataDialog.newContributionlistInstance(room, false, 5);
        dialog.show(room.getSupportFragmentManager());
        // show() only queues the fragment transaction; draining the looper commits it, so isAdded
        // and getView are valid.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());
        View view = dialog.getView();
        // the list brings its own title bar
        assertEquals(View.GONE, view.findViewById(R.id.ll_title).getVisibility());
        RadioGroup tabs = view.findViewById(R.id.rg_title_group);
        // With no tab chosen by the caller, the contributors tab is the checked one.
        assertEquals(R.id.rb_contribute, tabs.getCheckedRadioButtonId());

        view.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The close button removes the dialog fragment once its transaction runs on the drained
        // looper.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void theOnlineListShowsTheRoomsMembersListUnderItsTitleAndClosesFromItsCloseButton() {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // RoomWorkManager.showOnlineDialog
        ListDataDialog dialog = ListDataDialog.newOnlineUserListInstance(room);
        dialog.show(room.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_title).getVisibility());
        // The online list is added as a child fragment under the TYPE_ONLINE_USER tag, which is
        // how the test finds it.
        assertTrue(dialog.getChildFragmentManager().findFragmentByTag(ListDataDialog.TYPE_ONLINE_USER) instanceof OnlineUserFragment);
        assertEquals(room.getString(R.string.online_user),
                ((TextView) view.findViewById(R.id.tv_list_data_title)).getText().toString());

        view.findViewById(R.id.fl_list_data_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNewFollowerSearchShowsOnlyItsOwnMatchesWhenTheyFillSeveralPages() throws Exception {
        ChatRoomMember owner = new ChatRoomMember();
        owner.setAccount("5");
        // Account "5" matches the room's uid 5; the final assertion expects this owner row next to
        // the search match.
        AvRoomDataManager.get().mRoomCreateMember = owner; // the room's creator, known once the room is entered
        // Each search response claims 2 pages and 40 rows but carries one row: uid 11 for an "Ann"
        // query, uid 21 for any other.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // page 1 of 2 for each search: Ann finds 11, Bob finds 21
                String uid = request.getPath().contains("conditions=Ann") ? "11" : "21";
                return new MockResponse().setBody("{\"code\":200,\"data\":{\"pages\":2,\"total\":40,"
                        + "\"list\":[{\"uid\":" + uid + ",\"nick\":\"x\"}]}}");
            }
        });
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OnlineUserFragment followers = new OnlineUserFragment(true);
        // commitNow runs the transaction at once, so the fragment's view exists on the next line.
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, followers).commitNow();
        RecyclerView list = followers.getView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<OnlineChatMember, ?> rows = (BaseQuickAdapter<OnlineChatMember, ?>) list.getAdapter();
        // The search field sits in the adapter's header layout, not in the fragment's own view.
        EditText search = rows.getHeaderLayout().findViewById(R.id.search_edit);

        search.setText("Ann");
        // After "Ann" the rows are the match 11 and the owner 5, which gives 2.
        assertTrue(CoreTestServer.await(() -> rows.getData().size() == 2));
        search.setText("Bob");
        // A second search must not add to Ann's rows even though her page said more pages follow.
        assertTrue(CoreTestServer.await(() -> rows.getData().stream().anyMatch(m -> "21".equals(m.chatRoomMember.getAccount()))));
        // Sorting compares strings, so "21" comes before "5"; the assertion rules out a leftover
        // "11" or a second owner row.
        assertEquals("[21, 5]", rows.getData().stream().map(m -> m.chatRoomMember.getAccount()).sorted()
                .collect(Collectors.toList()).toString());
    }
}
