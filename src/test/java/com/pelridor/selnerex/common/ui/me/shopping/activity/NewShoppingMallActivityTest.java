/*
 * Tests the shop screen against a mock server fed through two shared collections: answers maps a
 * path fragment to a JSON body, and sent records every request. The first test answers the wallet
 * query and opens the shop on its vehicle tab. It checks the gold label and the four-page pager on
 * its second page, then taps recharge and the switch button. The second test opens the shop on the
 * room theme tab. The third hosts the unique ID fragment in a bare activity and checks that its
 * first list page requests and shows the IDs of the one answered type.
 */
package com.pelridor.selnerex.common.ui.me.shopping.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.selnerex.common.ui.me.shopping.fragment.UniqueIdFragment;
import com.pelridor.selnerex.common.ui.me.shopping.fragment.UniqueIdListFragment;
import com.pelridor.xchat_core.CoreTestServer;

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

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class NewShoppingMallActivityTest {

    private MockWebServer server;
    /** "path body" of each request the screen sent; those whose path holds no key of answers are refused (HTTP 500). */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * Keys are path fragments and values the bodies returned for them; a test fills it before
     * opening the screen so even the first request finds its answer.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start(sent, answers);
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void showsTheWalletAndTheVehicleTabAndOpensRechargeAndBag() throws Exception {
        // goldNum 120 is the number the gold label must show below.
        answers.put("/purse/query", "{\"code\":200,\"data\":{\"uid\":0,\"goldNum\":120,\"diamondNum\":3}}");
        // The second argument is the entry point used to start the screen, so which tab opens
        // first is decided by startVehicle.
        NewShoppingMallActivity screen = ScreenWait.open(NewShoppingMallActivity.class, NewShoppingMallActivity::startVehicle);
        TextView gold = screen.findViewById(R.id.text_gold_coin_number);
        // Polls because the wallet answer arrives off the main thread; the label reads "120" only
        // after it is applied.
        assertTrue(CoreTestServer.await(() -> "120".equals(gold.getText().toString())));
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.view_pager);
        assertTrue(CoreTestServer.await(() -> pager.getAdapter() != null));
        // The pager holds four pages and startVehicle lands on index 1, the second of them.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        screen.findViewById(R.id.line_recharge).performClick();
        assertEquals(com.pelridor.selnerex.common.ui.me.wallet.activity.RechargeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The recharge click left ButterKnife's listeners off; running the looper turns them back
        // on, otherwise the switch click would be swallowed.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_switch_btn).performClick();
        assertEquals(com.pelridor.selnerex.common.ui.me.bag.activity.NewBagActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // butterknife turns its click listeners back on by a message on the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The room theme page's store button (startRoomBackground) opens the shop on its room theme tab, the fourth. */
    @Test
    public void theRoomBackgroundStoreOpensTheRoomThemeTab() throws Exception {
        NewShoppingMallActivity screen = ScreenWait.open(NewShoppingMallActivity.class, NewShoppingMallActivity::startRoomBackground);
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.view_pager);
        assertTrue(CoreTestServer.await(() -> pager.getAdapter() != null));
        // Index 3 is the fourth page, and its title must be the room_theme string.
        assertEquals(3, pager.getCurrentItem());
        assertEquals(screen.getString(R.string.room_theme), pager.getAdapter().getPageTitle(3).toString());
    }

    /** The unique ID page (UniqueIdFragment, here as the store's) fills its list pages: each asks for the ID types and their IDs. */
    @Test
    public void theUniqueIdPageListsTheIdsOfTheFirstType() throws Exception {
        // One type whose value is 4; the list request must therefore carry type=4, checked below.
        answers.put("/pretty/number/types", "{\"code\":200,\"data\":[{\"key\":\"AAAA\",\"value\":4}]}");
        answers.put("/pretty/number/listMall", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"5\",\"prettyNo\":\"8888\"}]}}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views and child pages exist without
        // draining the looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, UniqueIdFragment.getInstance(3)).commitNow();
        // Waits until a request to listMall is recorded that carries both type=4 and pageNum=1,
        // the first page of that type.
        assertTrue(CoreTestServer.sent(sent, "/pretty/number/listMall", "type=4", "pageNum=1"));
        // The host's first fragment is the unique ID page; its first child fragment is the first
        // list page.
        UniqueIdListFragment page = (UniqueIdListFragment) host.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        // The listMall answer holds one entry, so the adapter must end up with exactly one item.
        assertTrue(CoreTestServer.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1));
    }
}
