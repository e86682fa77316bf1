/*
 * Robolectric tests of the bag's pages, run against a local server that replays the bodies put in
 * answers and records each request in sent. Two tests open NewBagActivity through startHeadWear or
 * startWallpaper, check that the first page of the user's items was asked for, and check that the
 * reply reaches the page's adapter. Two host MyHeadWearFragment alone in a bare FragmentActivity:
 * one checks that a recreated page asks again and keeps its preselection, and one checks that a
 * failed load-more is asked for again. Each test fills answers before the screen opens, because
 * the first request goes out while it is being built.
 */
package com.pelridor.selnerex.common.ui.me.bag.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.selnerex.common.ui.me.bag.activity.NewBagActivity;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.user.bean.HeadWearBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

/** The bag's pages, as NewBagActivity.startHeadWear (the shop's bag button) and startWallpaper open the bag. */
@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class BagPagesTest {

    /**
     * Started before each test and stopped after it, so no test sees another's requests.
     */
    private MockWebServer server;
    /**
     * "path body" of each request, in the order sent; tests clear it when they want only the
     * requests that come after a point.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * A concurrent map, because one test changes an answer while the screen may still be sending
     * requests, which MockWebServer answers on its own threads.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start(sent, answers);
    }

    @After
    public void tearDown() throws Exception {
        // Runs whatever the pages left posted on the main looper while the server is still up, so
        // none of it is still pending when the server goes away.
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    @Test
    public void listsTheHeadWearTheServerSaysTheUserOwns() throws Exception {
        // Two owned headwear items, one with isPurse 1 and one with isPurse 2; the test expects
        // both to be listed, whatever that flag is.
        answers.put("/headwear/user/list", "{\"code\":200,\"data\":[{\"headwearId\":\"7\",\"headwearName\":\"Crown\",\"isPurse\":1},"
                + "{\"headwearId\":\"8\",\"headwearName\":\"Halo\",\"isPurse\":2}]}");
        NewBagActivity screen = ScreenWait.open(NewBagActivity.class, NewBagActivity::startHeadWear);
        // The page asks for the first page of results, so pageNum=1 must be in that request.
        assertTrue(CoreTestServer.sent(sent, "/headwear/user/list", "pageNum=1"));
        // A one-slot array, because the polling lambda can only capture effectively final locals
        // but must hand back the page it finds.
        BagHeadWearFragment[] page = new BagHeadWearFragment[1];
        // Polls because the pager creates its pages, and their views, some time after the screen
        // opens.
        assertTrue(CoreTestServer.await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof BagHeadWearFragment && f.getView() != null) page[0] = (BagHeadWearFragment) f;
            }
            return page[0] != null;
        }));
        RecyclerView list = page[0].requireView().findViewById(R.id.mRecyclerView);
        // Counts the adapter's own data list, so the check is that both server items reached the
        // adapter.
        assertTrue(CoreTestServer.await(() -> list.getAdapter() != null
                && ((com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter<?, ?>) list.getAdapter()).getDataList().size() == 2));
    }

    @Test
    public void theWallpaperPageListsTheUsersRoomBackgroundsWithTheOneInUseChecked() throws Exception {
        // Two room backgrounds; going by the test's name, the second one, with isPurse 2, is the
        // one in use and must come out checked.
        answers.put("/roombg/user/list", "{\"code\":200,\"data\":[{\"roomBgId\":\"3\",\"isPurse\":1},"
                + "{\"roomBgId\":\"4\",\"isPurse\":2}]}");
        NewBagActivity screen = ScreenWait.open(NewBagActivity.class, NewBagActivity::startWallpaper);
        assertTrue(CoreTestServer.sent(sent, "/roombg/user/list", "pageNum=1"));
        BagWallpaperFragment[] page = new BagWallpaperFragment[1];
        assertTrue(CoreTestServer.await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof BagWallpaperFragment && f.getView() != null) page[0] = (BagWallpaperFragment) f;
            }
            return page[0] != null;
        }));
        RecyclerView list = page[0].requireView().findViewById(R.id.rv_base_recyclerview);
        // Reads the adapter again on each call; at 250 it is only called once the && has found a
        // non-null adapter.
        java.util.function.Supplier<List<?>> shown = () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertTrue(CoreTestServer.await(() -> list.getAdapter() != null && shown.get().size() == 2));
        // Index 1 is the background with roomBgId 4 and isPurse 2.
        com.pelridor.xchat_core.user.bean.RoomBgBean inUse = (com.pelridor.xchat_core.user.bean.RoomBgBean) shown.get().get(1);
        assertTrue(inUse.isChecked());
    }

    /** A headwear list page keeps its list type and preselected headwear when the system builds it again (a rotation). */
    @Test
    public void theHeadWearListPageKeepsItsTypeAndSelectionWhenTheScreenIsRecreated() throws Exception {
        // Two unlocked headwear items that differ by picUrl; the page at 261 is built with
        // "crown.png", so the second item, with headwearId 8, is the one expected to be
        // preselected.
        answers.put("/headwear/getUnlockHeadwear", "{\"code\":200,\"data\":[{\"headwearId\":\"7\",\"picUrl\":\"halo.png\",\"isPurse\":1},"
                + "{\"headwearId\":\"8\",\"picUrl\":\"crown.png\",\"isPurse\":2}]}");
        // A bare FragmentActivity host, so that only the page's own state takes part in the
        // recreation.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MyHeadWearFragment(1, "crown.png", RecyclerView.VERTICAL)).commitNow();
        assertTrue(CoreTestServer.sent(sent, "/headwear/getUnlockHeadwear", "pageNum=1"));
        // Cleared so that the check at 267 can only pass on a request made by the rebuilt page.
        sent.clear();

        // Destroys and rebuilds the activity; the fragment manager rebuilds the page through its
        // no-argument constructor, so the constructor's values survive only if the page keeps them
        // in its saved state or arguments.
        controller.recreate();
        assertTrue(CoreTestServer.sent(sent, "/headwear/getUnlockHeadwear", "pageNum=1"));
        // The rebuilt page is the only fragment the new manager holds.
        RecyclerView list = controller.get().getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recyclerView);
        java.util.function.Supplier<List<?>> shown = () -> ((com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter<?, ?>) list.getAdapter()).getDataList();
        assertTrue(CoreTestServer.await(() -> shown.get().size() == 2));
        // "halo.png" does not match the preselection, so it stays unchecked, while the "crown.png"
        // item below is checked.
        assertFalse(((HeadWearBean) shown.get().get(0)).isChecked());
        assertTrue(((HeadWearBean) shown.get().get(1)).isChecked());
    }

    /** A headwear list page that failed to load more ends its spinner, and the next pull asks for that page again. */
    @Test
    public void aHeadWearListPageThatFailedToLoadMoreIsAskedForAgain() throws Exception {
        // Builds twelve entries with ids 0 to 11, putting a comma before every entry but the
        // first.
        StringBuilder twelve = new StringBuilder();
        for (int i = 0; i < 12; i++) twelve.append(i == 0 ? "" : ",").append("{\"headwearId\":\"").append(i).append("\",\"isPurse\":1}");
        answers.put("/headwear/getUnlockHeadwear", "{\"code\":200,\"data\":[" + twelve + "]}");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MyHeadWearFragment(1, null, RecyclerView.VERTICAL)).commitNow();
        // Looked up through the activity, because the page's views sit in its content view.
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = controller.get().findViewById(R.id.refreshView);
        // The first page holds all twelve items, which leaves position 11 to scroll to at 291.
        assertTrue(CoreTestServer.await(() -> list.getAdapter().getItemCount() == 12));
        // From now on each request for this list is refused with code 500, so every load-more
        // fails.
        answers.put("/headwear/getUnlockHeadwear", "{\"code\":500,\"message\":\"busy\"}");
        // Two pulls: if the failed pull had moved the page count on, the second pull would ask for
        // pageNum=3 and the check at 297 would fail.
        for (int pull = 0; pull < 2; pull++) {
            // Cleared each time, so each pass checks only the request made by its own pull.
            sent.clear();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the footer has closed again
            list.scrollToPosition(11); // the user's pull up at the list's end
            shadowOf(Looper.getMainLooper()).idle();
            // All events of the gesture share a single timestamp.
            long t = SystemClock.uptimeMillis();
            // A press at y 400, moves upward in steps of 20 down to y 0, then a release at 0: a
            // 400-pixel upward drag, which the refresh layout treats as a pull to load more.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
            for (int y = 380; y >= 0; y -= 20) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 0, 0));
            // Both passes must ask for page 2, because the failed first try must not count as a
            // loaded page.
            assertTrue(CoreTestServer.sent(sent, "/headwear/getUnlockHeadwear", "pageNum=2"));
            // the footer's spinner ends once the reply is in
            assertTrue(CoreTestServer.await(() -> {
                // Idles inside the poll, so that the layout's timed callbacks run between checks
                // until it has gone back to None.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return refresh.getState() == RefreshState.None;
            }));
        }
    }
}
