/*
 * Checks the recharge panel on a bare activity. Setup marks the app started, starts a local test
 * server and signs in uid 5. The server records each request in `sent` and answers from `answers`
 * by path. It also names the pay channel the way the app's start does. The test first loads the
 * wallet through the pay core, so the panel has a balance to show. It then opens the panel, reads
 * the gold count, and waits for the panel to close by itself. Teardown drains the main looper
 * first, so tasks the panel posted run while the account and server still exist.
 */
package com.pelridor.selnerex.common.room.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.channelmanage.ChannelManage;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.selnerex.google.pay.PayImpl;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.pay.IPayCore;
import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;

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

/** The recharge panel, opened as the gift dialog and the web bridge open it (RechargeGoldsDialog.showDialog). */
@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = Application.class)
public class RechargeGoldsDialogTest {

    private MockWebServer server;
    /**
     * Requests as the test server records them. Server threads write to it while the test thread
     * reads it, so it is a copy-on-write list.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * Response bodies keyed by request path, filled in by the test before the request is made.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        // also makes BasicConfig ready, which the sign-in cache needs
        server = CoreTestServer.start(sent, answers);
        AccountInfo account = new AccountInfo();
        account.setUid(5);
        DemoCache.saveCurrentAccountInfo(account);
        // the app's start (XChatApplication.initChannel) names the store's pay channel
        ChannelManage.get().initPayChannel(BasicConfig.payChannel == 0 ? PayImpl.class.getName() : null);
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        DemoCache.saveCurrentAccountInfo(new AccountInfo()); // signed out again
        CoreTestServer.stop(server);
    }

    @Test
    public void showsTheGoldBalanceAndClosesWhenTheStoreCannotConnect() throws Exception {
        // The purse answer carries goldNum 340, which the panel must show as the text "340".
        answers.put("/purse/query", "{\"code\":200,\"data\":{\"uid\":5,\"goldNum\":340,\"diamondNum\":2}}");
        IPayCore pay = CoreManager.getCore(IPayCore.class);
        pay.getWalletInfoOfSelf();
        // getWalletInfoOfSelf answers asynchronously, so the test polls until the core holds the
        // wallet before the panel opens.
        assertTrue(CoreTestServer.await(() -> pay.getCurrentWalletInfo() != null));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        RechargeGoldsDialog dialog = RechargeGoldsDialog.showDialog(host, 0, 0);
        TextView gold = dialog.findViewById(R.id.text_gold);
        assertEquals("340", gold.getText().toString());

        // no store here: the pay channel's connection fails, so no product is offered and the panel closes
        assertTrue(CoreTestServer.await(() -> !dialog.isShowing()));
        // The panel closes before it fetches products, so the recorded requests hold no
        // product-list path.
        assertTrue("no product list is asked for", sent.stream().noneMatch(s -> s.contains("/chargeprod/list")));
    }
}
