/*
 * Checks the balance pages that RechargeActivity hosts, using a mock server whose answers each
 * test fills in by request path. setUp binds the retrofit services to that server and sets the pay
 * channel, as the app's start would. The first test loads the wallet through IPayCore before
 * opening the screen; the second opens the screen first, so the screen has to fetch the balance
 * itself. The pages appear asynchronously, so the tests search the nested fragment managers
 * repeatedly until the Golds page has a view.
 */
package com.pelridor.selnerex.common.ui.me.wallet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.pelridor.selnerex.channelmanage.ChannelManage;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.selnerex.common.ui.me.wallet.activity.RechargeActivity;
import com.pelridor.selnerex.google.pay.PayImpl;
import com.pelridor.selnerex.libcommon.net.rxnet.RxNet;
import com.pelridor.selnerex.libcommon.net.rxnet.model.HttpParams;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.pay.IPayCore;
import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

/** The wallet's balance pages inside RechargeActivity (RechargeActivity.start), once the wallet is known. */
@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class RechargeFragmentTest {

    private MockWebServer server;
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * Maps a request path to the JSON body the mock server returns for it. A concurrent map lets
     * each test fill it while the server may read it from another thread.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start(sent, answers);
        // the app's start binds the retrofit services to its server (initRxNet) and names the store's pay channel (initChannel)
        RxNet.init(RuntimeEnvironment.getApplication())
                .setBaseUrl(server.url("/").toString())
                .setHttpParams(new HttpParams())
                .certificates()
                .build();
        // The PayImpl class name is passed only when BasicConfig.payChannel is 0; otherwise the
        // channel is set to null.
        ChannelManage.get().initPayChannel(BasicConfig.payChannel == 0 ? PayImpl.class.getName() : null);
    }

    @After
    public void tearDown() throws Exception {
        // Idling the main looper first lets main-thread work that is still queued run while the
        // server is up, before the server shuts down.
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    /**
     * Searches depth first through fm and the child managers of added fragments, and returns the
     * first fragment of the given type that already has a view. It returns null when there is
     * none, which makes the polling caller try again.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            // A match without a view is skipped, because callers read widgets from it at once; the
            // search then goes on into that fragment's children.
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void showsTheGoldAndDiamondBalancesOffersNoProductWithoutTheStoreAndTheTabSwitchesPages() throws Exception {
        // The stubbed purse holds 120 gold and 3 diamonds; the pages are expected to show these
        // two numbers.
        answers.put("/purse/query", "{\"code\":200,\"data\":{\"uid\":0,\"goldNum\":120,\"diamondNum\":3}}");
        IPayCore pay = CoreManager.getCore(IPayCore.class);
        // Loading the wallet before the screen opens covers the case where the balance is already
        // known; the second test covers the opposite order.
        pay.getWalletInfoOfSelf();
        assertTrue(CoreTestServer.await(() -> pay.getCurrentWalletInfo() != null));

        RechargeActivity screen = ScreenWait.open(RechargeActivity.class, h -> RechargeActivity.start(h, "store", 0));
        GoldsFragment[] golds = new GoldsFragment[1];
        // The one-element array lets the lambda hand the found fragment back to the test, since a
        // lambda can't assign a local variable.
        assertTrue(CoreTestServer.await(() -> (golds[0] = find(screen.getSupportFragmentManager(), GoldsFragment.class)) != null));
        TextView gold = golds[0].requireView().findViewById(R.id.text_gold_num);
        assertTrue(gold.getText().toString(), gold.getText().toString().contains("120"));
        DiamondsFragment diamonds = find(screen.getSupportFragmentManager(), DiamondsFragment.class);
        assertNotNull(diamonds);
        TextView diamondNum = diamonds.requireView().findViewById(R.id.text_diamond_num);
        // The gold text only has to contain 120, but the diamond text has to begin with 3.
        assertTrue(diamondNum.getText().toString(), diamondNum.getText().toString().startsWith("3"));

        // Draining the main looper first gives any product request a chance to be sent before the
        // list is checked for /chargeprod/list.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no product is offered while the store is away", sent.stream().noneMatch(s -> s.contains("/chargeprod/list")));

        ViewPager pager = screen.findViewById(R.id.viewPager);
        ((RadioButton) screen.findViewById(R.id.recharge_rb_tab_diamonds)).setChecked(true);
        // Checking the diamonds tab has to move the pager to page index 1.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void openedBeforeTheBalanceIsLoadedItBuildsThePagesFromTheFetchedBalance() throws Exception {
        answers.put("/purse/query", "{\"code\":200,\"data\":{\"uid\":0,\"goldNum\":80,\"diamondNum\":5}}");
        // The first argument is null here and the wallet is not loaded in advance, so the 80 gold
        // can only come from the screen's own /purse/query request.
        RechargeActivity screen = ScreenWait.open(RechargeActivity.class, h -> RechargeActivity.start(h, null, 0));
        GoldsFragment[] golds = new GoldsFragment[1];
        assertTrue(CoreTestServer.await(() -> (golds[0] = find(screen.getSupportFragmentManager(), GoldsFragment.class)) != null));
        TextView gold = golds[0].requireView().findViewById(R.id.text_gold_num);
        assertTrue(gold.getText().toString(), gold.getText().toString().contains("80"));
        assertNotNull(find(screen.getSupportFragmentManager(), DiamondsFragment.class));
    }
}
