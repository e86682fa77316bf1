/*
 * Runs the home search (SearchActivity.start with 0) against CoreTestServer.start(sent, answers);
 * the server records requests in sent, and the tests put reply bodies in answers keyed by path.
 * Each test opens the screen and advances the main looper past the screen's 750 ms opening query.
 * It then types a query, clicks the cancel view and advances another second, after which it checks
 * the requests sent and the room and user tab lists. Those lists are child fragments of the
 * SearchTopFragment in fragment_content.
 */
package com.pelridor.selnerex.common.ui.search.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.Clicks;
import com.pelridor.selnerex.common.ui.search.SearchActivity;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.user.bean.SearchRoomBean;
import com.pelridor.xchat_core.user.bean.SearchUserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

/** The room and user result tabs inside the home search (SearchActivity.start(context, 0)). */
@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class SearchPagesTest {

    private MockWebServer server;
    /**
     * Filled from the server's thread and read by the test, hence a concurrent list.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * Written by the test while the server may be reading it, hence a concurrent map.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start(sent, answers);
        Clicks.allow();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    @Test
    public void aSearchSendsTheQueryAndBothTabsListTheServersAnswer() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.start(host, 0);
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment top = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        // the screen's own opening query goes out 750 ms after it opens; the user types after that
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The opening query goes out with an empty key.
        assertTrue(CoreTestServer.sent(sent, "/search/room", "key="));
        // Answers are put only after the opening query was seen, so the result lists can come only
        // from the typed query.
        answers.put("/search/room", "{\"code\":200,\"data\":{\"content\":[{\"uid\":\"8\",\"roomUid\":\"8\",\"title\":\"Luna lounge\",\"onlineNum\":3}]}}");
        answers.put("/search/users", "{\"code\":200,\"data\":{\"content\":[{\"uid\":9,\"nick\":\"Luna\",\"selnerexNo\":1009}]}}");

        ((EditText) screen.findViewById(R.id.search_edit)).setText("luna");
        // Clicking this view sends the typed text as the query.
        screen.findViewById(R.id.cancel).performClick();
        // the screen waits 750 ms before it hands the query to its pages
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Both tabs query the server for the same text.
        assertTrue(CoreTestServer.sent(sent, "/search/room", "key=luna"));
        assertTrue(CoreTestServer.sent(sent, "/search/users", "key=luna"));

        SearchRoomFragment rooms = null;
        SearchUserFragment users = null;
        // The room and user tabs are child fragments of the top fragment, not of the activity.
        for (Fragment f : top.getChildFragmentManager().getFragments()) {
            if (f instanceof SearchRoomFragment) rooms = (SearchRoomFragment) f;
            if (f instanceof SearchUserFragment) users = (SearchUserFragment) f;
        }
        // Both tabs use the rv_room_list id for their lists.
        RecyclerView roomList = rooms.requireView().findViewById(R.id.rv_room_list);
        // Polled because the reply is handled asynchronously; one room is expected, matching the
        // single entry in the answer.
        assertTrue(CoreTestServer.await(() -> ((BaseQuickAdapter<?, ?>) roomList.getAdapter()).getData().size() == 1));
        assertEquals("Luna lounge", ((SearchRoomBean.Content) ((BaseQuickAdapter<?, ?>) roomList.getAdapter()).getData().get(0)).getTitle());
        RecyclerView userList = users.requireView().findViewById(R.id.rv_room_list);
        assertTrue(CoreTestServer.await(() -> ((BaseQuickAdapter<?, ?>) userList.getAdapter()).getData().size() == 1));
        assertEquals("Luna", ((SearchUserBean.UserBean) ((BaseQuickAdapter<?, ?>) userList.getAdapter()).getData().get(0)).getNick());
    }

    @Test
    public void aUserSearchThatFindsNobodySaysSo() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.start(host, 0);
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Waits past the opening query before the empty answer is put.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        answers.put("/search/users", "{\"code\":200,\"data\":{\"content\":[]}}");

        ((EditText) screen.findViewById(R.id.search_edit)).setText("nobody");
        screen.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(CoreTestServer.sent(sent, "/search/users", "key=nobody"));

        SearchUserFragment users = null;
        // The user tab is reached through the top fragment's child manager.
        for (Fragment f : screen.getSupportFragmentManager().findFragmentById(R.id.fragment_content)
                .getChildFragmentManager().getFragments()) {
            if (f instanceof SearchUserFragment) users = (SearchUserFragment) f;
        }
        RecyclerView userList = users.requireView().findViewById(R.id.rv_room_list);
        // the list holds only the no-result view, and it shows
        assertTrue(CoreTestServer.await(() -> userList.getVisibility() == android.view.View.VISIBLE));
        // One item, the no-result view, since the answer's content array is empty.
        assertEquals(1, userList.getAdapter().getItemCount());
    }
}
