/*
 * Exercises the rocket dialogs that RocketWorkManager opens: the rocket panel from the entrance
 * view, the reward dialog and the winner dialog. Each test gets a fresh RocketWorkManager bound to
 * a bare activity, an entrance FrameLayout, an image view and a progress bar. A listener
 * registered with DOM records the code of every result posted. The three dialogs are shared
 * instances reached through static get(), so tearDown dismisses any that are still showing. It
 * also clears RoomWorkManager's room, whose uid the reward and rank requests carry as roomUid.
 * Server replies are queued on a MockWebServer and served in the order they were queued.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ellevik.ybutils.utils.DOM;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.selnerex.common.room.avroom.manager.RocketWorkManager;
import com.pelridor.selnerex.common.room.avroom.manager.RoomWorkManager;
import com.pelridor.selnerex.common.ui.personal.UserHomePageActivity;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.rocket.bean.RocketInfo;
import com.pelridor.xchat_core.rocket.bean.RocketInfoDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The room's rocket panels, opened from the room's rocket entrance and rocket messages as RocketWorkManager does. */
@RunWith(RobolectricTestRunner.class)
// the real application is covered by the start test
@Config(application = Application.class)
public class RocketPanelDialogTest {

    private MockWebServer server;
    private FragmentActivity room;
    private View entrance;
    private RocketWorkManager rockets;
    /**
     * Result codes in the order the DOM listener got them; the tests only check whether a code is
     * present.
     */
    private final List<Integer> results = new ArrayList<>();
    /**
     * Keeps the code and drops the object passed with it.
     */
    private final DOM.OnResultListener listener = (code, obj) -> results.add(code);

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        entrance = new FrameLayout(room);
        rockets = new RocketWorkManager();
        rockets.initParam(room, entrance, new ImageView(room), new ProgressBar(room));
        // Registered after initParam and unregistered first in tearDown, so codes posted during
        // another test never reach this list.
        DOM.getInstance().registerResult(listener);
    }

    @After
    public void tearDown() throws Exception {
        DOM.getInstance().unRegisterResult(listener);
        // get() returns the same dialog each time, so a dialog left open here would still be
        // showing when the next test starts.
        if (RocketPanelDialog.get().isShowing()) RocketPanelDialog.get().dismiss();
        if (RocketRewardDialog.get().isShowing()) RocketRewardDialog.get().dismiss();
        if (RocketWinnerDialog.get().isShowing()) RocketWinnerDialog.get().dismiss();
        rockets.onDestroyView();
        // Drops room uid 5 so a later test's requests do not carry it.
        RoomWorkManager.getInstance().updateCurrentRoomInfo(null);
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    @Test
    public void beforeTheRoomsRocketIsKnownTheEntranceOpensNothing() {
        // setRocketInfo has not been called, so the click must not open the panel.
        entrance.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RocketPanelDialog.get().isShowing());
    }

    @Test
    public void theRocketInFlightIsShownAndItsGiftButtonHandsOverToTheGiftPanel() {
        RocketInfo current = new RocketInfo();
        // Level 2 with 40 of 100 diamonds gathered; the panel's progress text is
        // diamondVal/endDiamondVal, giving "40/100".
        current.rocketLevel = 2;
        current.diamondVal = 40;
        current.endDiamondVal = 100;
        List<RocketInfoDetail.DetailItem> levels = new ArrayList<>();
        for (int level = 1; level <= 5; level++) {
            RocketInfoDetail.DetailItem item = new RocketInfoDetail.DetailItem();
            item.rocketLevel = level;
            // Level 1 is full at 100, level 2 matches the rocket in flight at 40, and levels 3 to
            // 5 are at 0.
            item.diamondVal = level == 1 ? 100 : level == 2 ? 40 : 0;
            item.endDiamondVal = 100;
            levels.add(item);
        }
        rockets.setRocketInfo(current, levels);
        // The entrance becomes visible once a rocket is known.
        assertEquals(View.VISIBLE, entrance.getVisibility());

        entrance.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RocketPanelDialog panel = RocketPanelDialog.get();
        assertTrue(panel.isShowing());
        assertEquals("40/100", ((TextView) panel.findViewById(R.id.tv_progress)).getText().toString());
        TextView sendGift = panel.findViewById(R.id.tv_send_gift);
        assertEquals(room.getString(R.string.rocket_try_ignite), sendGift.getText().toString());

        sendGift.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The gift button closes the panel itself.
        assertFalse(panel.isShowing());
        // Passing results.toString() as the message prints every code that did arrive if the
        // expected one is missing.
        assertTrue(results.toString(), results.contains(82348233));
    }

    @Test
    public void aRocketsRewardsAreAskedForAfterItsPanelAppearsAndThePanelClosesItself() throws Exception {
        // The only queued reply, so the first request gets an empty reward list.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"rewards\":[]}}"));
        RoomInfo info = new RoomInfo();
        info.setUid(5);
        // Uid 5 becomes the roomUid query parameter of the reward request.
        RoomWorkManager.getInstance().updateCurrentRoomInfo(info);

        // Level 3 becomes the rocketLevel query parameter.
        rockets.showRocketRewardDialog(3);
        shadowOf(Looper.getMainLooper()).idle();
        RocketRewardDialog rewards = RocketRewardDialog.get();
        assertTrue(rewards.isShowing());
        // the rewards are asked for 2 s after the panel appears
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        RecordedRequest asked = RoomTestSupport.request(server, "/room/rocket/reward");
        assertNotNull(asked);
        assertEquals("5", asked.getRequestUrl().queryParameter("roomUid"));
        assertEquals("3", asked.getRequestUrl().queryParameter("rocketLevel"));
        // let the reply reach the panel
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // Five seconds of looper time lets the panel's timed close run after the reply has been
        // shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(rewards.isShowing());
    }

    @Test
    public void aRocketsWinnersAreAskedForPageByPage() throws Exception {
        // A single page with hasMore false, so no second request is expected.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"rankUsers\":[],\"hasMore\":false,\"pageNum\":1}}"));
        RoomInfo info = new RoomInfo();
        info.setUid(5);
        RoomWorkManager.getInstance().updateCurrentRoomInfo(info);

        rockets.showRocketWinnerDialog(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RocketWinnerDialog.get().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        RecordedRequest asked = RoomTestSupport.request(server, "/room/rocket/rank");
        assertNotNull(asked);
        assertEquals("5", asked.getRequestUrl().queryParameter("roomUid"));
        assertEquals("1", asked.getRequestUrl().queryParameter("rocketLevel"));
        // The first request always asks for page 1.
        assertEquals("1", asked.getRequestUrl().queryParameter("pageNum"));
    }

    /** Shows the winners of rocket level 1 of room 5 and lets its first page reach the list. */
    private RecyclerView winnersOfTheFirstPage() throws Exception {
        RoomInfo info = new RoomInfo();
        info.setUid(5);
        RoomWorkManager.getInstance().updateCurrentRoomInfo(info);
        rockets.showRocketWinnerDialog(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        RecyclerView list = RocketWinnerDialog.get().findViewById(R.id.recyclerView);
        // CoreTestServer.await gives false if the first page never fills the adapter, and the
        // assertion then fails.
        assertTrue(CoreTestServer.await(() -> list.getAdapter().getItemCount() > 0));
        return list;
    }

    @Test
    public void theNextPageOfWinnersIsAddedBelowTheFirst() throws Exception {
        // Two replies served in order: two users with hasMore true for page 1, then one user with
        // hasMore false for page 2.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"rankUsers\":"
                + "[{\"uid\":11,\"nick\":\"Ann\"},{\"uid\":12,\"nick\":\"Bob\"}],\"hasMore\":true}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"rankUsers\":"
                + "[{\"uid\":13,\"nick\":\"Cid\"}],\"hasMore\":false}}"));
        RecyclerView list = winnersOfTheFirstPage();
        assertEquals(2, list.getAdapter().getItemCount());

        // the user pulls the list up for more
        View refresh = RocketWinnerDialog.get().findViewById(R.id.refresh);
        // Every event shares one down time. The drag starts at y 280 and moves up in 20 px steps
        // (260, 240 and so on to 0) before lifting at 0, an upward pull of 280 px that the refresh
        // layout reads as a request for more.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 280, 0));
        for (int y = 260; y >= 0; y -= 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 0, 0));
        // Takes the page 1 request off the server's record, so the next call returns the request
        // for page 2.
        RoomTestSupport.request(server, "/room/rocket/rank");
        RecordedRequest next = RoomTestSupport.request(server, "/room/rocket/rank");
        assertNotNull(next);
        assertEquals("2", next.getRequestUrl().queryParameter("pageNum"));
        // Waits for the count to move away from 2, which shows the second page has reached the
        // adapter.
        assertTrue(CoreTestServer.await(() -> list.getAdapter().getItemCount() != 2));
        // Lays the list out so its rows exist as child views and can be read by getChildAt.
        RoomTestSupport.laidOut(list);
        List<String> nicks = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            nicks.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        // The new page is appended after the first, keeping server order.
        assertEquals(Arrays.asList("Ann", "Bob", "Cid"), nicks);
    }

    @Test
    public void tappingAWinnerOpensThatWinnersProfile() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"rankUsers\":"
                + "[{\"uid\":11,\"nick\":\"Ann\"},{\"uid\":12,\"nick\":\"Bob\"}],\"hasMore\":false}}"));
        RecyclerView list = RoomTestSupport.laidOut(winnersOfTheFirstPage());

        // Child 1 is the second user of the page, uid 12.
        list.getChildAt(1).performClick();
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(profile);
        assertEquals(UserHomePageActivity.class.getName(), profile.getComponent().getClassName());
        // The uid travels as the string extra "12", not as a number.
        assertEquals("12", profile.getStringExtra("queryUid"));
    }

    @Test
    public void leavingTheRulesShowsOnlyTheSelectedLevelsList() {
        RocketInfo current = new RocketInfo();
        current.rocketLevel = 2;
        // diamondVal is left at its default on the rocket and on each level; this test only looks
        // at which list is visible.
        current.endDiamondVal = 100;
        List<RocketInfoDetail.DetailItem> levels = new ArrayList<>();
        for (int level = 1; level <= 5; level++) {
            RocketInfoDetail.DetailItem item = new RocketInfoDetail.DetailItem();
            item.rocketLevel = level;
            item.endDiamondVal = 100;
            levels.add(item);
        }
        rockets.setRocketInfo(current, levels);
        entrance.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RocketPanelDialog panel = RocketPanelDialog.get();
        // Help opens the rules and back leaves them; the panel is then checked to make sure it
        // went back to the right list.
        panel.findViewById(R.id.iv_help).performClick();
        panel.findViewById(R.id.iv_back).performClick();
        // the rocket in flight shows its rewards, not the past winners
        assertEquals(View.VISIBLE, panel.findViewById(R.id.reward_view).getVisibility());
        // The winners list is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, panel.findViewById(R.id.top_winner_view).getVisibility());
    }
}
