/*
 * Tests the room follower page, built the way the room info pager builds it: pull to refresh off,
 * and the first load asked for before the page is attached. A dispatcher records each request's
 * path and body in sent. It answers the follower-list call with whatever JSON the followers field
 * holds, and every other call with a code-500 refusal. The current room's owner uid 5 is the
 * roomUid the list request must carry. The second test swaps the followers field and then fires a
 * role-change notification through CoreManager to check that the reload replaces the rows.
 */
package com.pelridor.selnerex.common.room.avroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnerex.base_core.coremanager.CoreManager;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.im.notification.INotifiRoomCoreClient;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The room's follower page of the room info pager, made as its host makes it (no pull to refresh, loaded at once). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FinsListFragmentTest {

    private MockWebServer server;
    /**
     * Filled on the mock server's thread and read on the test thread, so it needs a thread-safe
     * list.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * The JSON array served as the follower list. It is volatile so that a value the test writes
     * is seen by the server thread on the next request.
     */
    private volatile String followers = "[{\"uid\":6,\"nick\":\"Bo\"}]";

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
        RoomInfo room = new RoomInfo();
        room.setUid(5);
        AvRoomDataManager.get().setCurrentRoomInfo("test", room);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Path, including its query, joined with the form body. One string lets checks
                // match a parameter wherever it was sent.
                String call = request.getPath() + " " + request.getBody().readUtf8();
                sent.add(call);
                return new MockResponse().setBody(call.startsWith("/room/getFollowUsersByRoomUid")
                        ? "{\"code\":200,\"data\":{\"list\":" + followers + "}}"
                        : "{\"code\":500,\"message\":\"no\"}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Lets pending main-thread work run before the room is cleared and the server stopped.
        shadowOf(Looper.getMainLooper()).idle();
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        CoreTestServer.stop(server);
    }

    @Test
    public void theRoomsFollowersAreListed() throws Exception {
        FragmentActivity activity = followersPage();
        shadowOf(Looper.getMainLooper()).idle();
        // The first request must be for page 1 of the followers of room owner 5.
        assertTrue(CoreTestServer.await(() -> sent.stream().anyMatch(s -> s.startsWith("/room/getFollowUsersByRoomUid")
                && s.contains("roomUid=5") && s.contains("pageNum=1"))));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(CoreTestServer.await(() -> list.getAdapter().getItemCount() > 0));
        // The list is measured and laid out by hand at 1080 by 1920 so that rows get bound views.
        // findViewById then reaches the first row's nick.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Bo", ((TextView) list.findViewById(R.id.tv_nick)).getText().toString());
    }

    @Test
    public void aReloadThatFindsNoFollowersLeftEmptiesTheList() throws Exception {
        FragmentActivity activity = followersPage();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits until the single served follower, Bo, is in the adapter's data, so the later
        // emptiness can only come from the reload.
        assertTrue(CoreTestServer.await(() -> rows.getData().size() == 1));

        // Bo has left; a change of the user's role in the room reloads the page
        followers = "[]";
        // The reload fetches the now empty array. The rows become empty only if the page replaces
        // its data rather than appending to it.
        CoreManager.notifyClients(INotifiRoomCoreClient.class, INotifiRoomCoreClient.METHOD_ON_NOTIFY_CHANGED_MY_ROLE, 1, 0, 6L, "Ann", "");
        assertTrue(CoreTestServer.await(() -> rows.getData().isEmpty()));
    }

    /** The room's follower page on a screen, its first page asked for. */
    private static FragmentActivity followersPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The two arguments are passed as the host passes them. firstLoad is called before the
        // page is added, and commitNow attaches it at once, so its views exist when this method
        // returns.
        FinsListFragment page = FinsListFragment.newInstance(0, true);
        page.setEnableRefresh(false);
        page.firstLoad();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return activity;
    }
}
