package com.pelridor.selnerex.common.ui.me.bag.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.selnerex.common.ui.Clicks;
import com.pelridor.selnerex.common.ui.me.bag.fragment.BagHeadWearFragment;
import com.pelridor.selnerex.common.ui.me.bag.fragment.VehiclesFragment;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.selnerex.base_core.coremanager.CoreManager;
import com.ellevik.ybutils.utils.DOM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class NewBagActivityTest {

    private MockWebServer server;
    /** "path body" of each request the screen sent; one that answers names no path of is refused (HTTP 500). */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /** Looked up in the order put, so a path put first wins over a shorter one it holds. */
    private final Map<String, String> answers = new LinkedHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start(sent, answers);
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    /** The view of the bag's page of the given kind, once it has one. */
    private static android.view.View page(NewBagActivity screen, Class<? extends Fragment> type) throws InterruptedException {
        Fragment[] page = new Fragment[1];
        assertTrue(CoreTestServer.await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) page[0] = f;
            }
            return page[0] != null;
        }));
        return page[0].requireView();
    }

    @Test
    public void wallpaperStartShowsTheThemeTabAndTheSwitchOpensTheShop() throws Exception {
        NewBagActivity screen = ScreenWait.open(NewBagActivity.class, NewBagActivity::startWallpaper);
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.view_pager);
        assertTrue(CoreTestServer.await(() -> pager.getAdapter() != null));
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(4, pager.getCurrentItem());

        screen.findViewById(R.id.tv_switch_btn).performClick();
        assertEquals(com.pelridor.selnerex.common.ui.me.shopping.activity.NewShoppingMallActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.line_back).performClick();
        assertTrue(screen.isFinishing());
        // butterknife turns its click listeners back on by a message on the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void equippingACarAnnouncesThatTheCheckedCarCanNowBeTakenOff() throws Exception {
        answers.put("/giftCar/user/list", "{\"code\":200,\"data\":[{\"carId\":\"3\",\"carName\":\"Jeep\",\"isPurse\":1}]}");
        answers.put("/giftCar/use", "{\"code\":200}");
        Clicks.allow();
        // a new process has no result listeners: an earlier test's bag screen would take the press (and its
        // once-a-second dress-up) first
        DOM.getInstance().clear();
        // 985235417: the checked item can be put on; 985235418: it can be taken off
        List<Integer> results = new CopyOnWriteArrayList<>();
        DOM.OnResultListener listener = (id, data) -> results.add(id);
        DOM.getInstance().registerResult(listener);
        try {
            NewBagActivity screen = ScreenWait.open(NewBagActivity.class, NewBagActivity::startHeadWear);
            androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.view_pager);
            assertTrue(CoreTestServer.await(() -> pager.getAdapter() != null));
            pager.setCurrentItem(1);
            RecyclerView list = page(screen, VehiclesFragment.class).findViewById(R.id.recyclerView);
            assertTrue(CoreTestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
            RoomTestSupport.laidOut(list).getChildAt(0).findViewById(R.id.text_equip).performClick();
            // the dress-up request goes out 100 ms after the press
            assertTrue(CoreTestServer.await(() -> results.contains(985235416)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            assertTrue(CoreTestServer.sent(sent, "/giftCar/use", "carId=3", "status=1"));
            assertTrue(CoreTestServer.await(() -> results.contains(985235418)));
        } finally {
            DOM.getInstance().unRegisterResult(listener);
        }
    }

    @Test
    public void aFailedHeadWearChangeClosesTheProgressDialogItOpened() throws Exception {
        answers.put("queryUid=7", "{\"code\":200,\"data\":{\"uid\":7,\"nick\":\"Ann\"}}");
        answers.put("/headwear/user/list", "{\"code\":200,\"data\":[{\"headwearId\":\"9\",\"headwearName\":\"Crown\",\"isPurse\":1}]}");
        answers.put("/headwear/use", "{\"code\":500,\"message\":\"busy\"}");
        Clicks.allow();
        DOM.getInstance().clear();
        AccountInfo account = new AccountInfo();
        account.setUid(7);
        DemoCache.saveCurrentAccountInfo(account);
        try {
            CoreManager.getCore(IUserCore.class).requestUserInfo(7);
            assertTrue(CoreTestServer.await(() -> CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo() != null));
            NewBagActivity screen = ScreenWait.open(NewBagActivity.class, NewBagActivity::startHeadWear);
            RecyclerView list = page(screen, BagHeadWearFragment.class).findViewById(R.id.mRecyclerView);
            assertTrue(CoreTestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
            RoomTestSupport.laidOut(list).getChildAt(0).findViewById(R.id.text_equip).performClick();
            // the dress-up starts 100 ms after the press and asks first; its confirm opens the progress dialog and
            // sends the change
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            assertTrue(CoreTestServer.await(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null));
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            assertTrue(CoreTestServer.sent(sent, "/headwear/use", "headwearId=9", "status=1"));
            assertTrue(CoreTestServer.await(() -> !progress.isShowing()));
        } finally {
            DemoCache.saveCurrentAccountInfo(new AccountInfo()); // signed out again for the tests after this one
        }
    }
}
