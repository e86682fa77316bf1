/*
 * Checks the recharge screen under Robolectric, against a mock server that is started for each
 * test and stopped after it. The first test binds the network layer to that server, opens the
 * screen, and expects a purse query followed by back closing the screen. The second test starts
 * the screen from a bare host activity, recreates it, and counts the RechargeFragment instances
 * left in its fragment manager.
 */
package com.pelridor.selnerex.common.ui.me.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.selnerex.common.ui.me.wallet.fragment.RechargeFragment;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class RechargeActivityTest {

    private MockWebServer server;
    /** "path body" of each request the screen sent; every one is refused (HTTP 500). */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start(sent, Collections.emptyMap());
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void asksForThePurseAndBackCloses() throws Exception {
        // the app's start (XChatApplication.initRxNet) binds the retrofit services to its server
        com.pelridor.selnerex.libcommon.net.rxnet.RxNet.init(org.robolectric.RuntimeEnvironment.getApplication())
                .setBaseUrl(server.url("/").toString())
                .setHttpParams(new com.pelridor.selnerex.libcommon.net.rxnet.model.HttpParams())
                .certificates()
                .build();
        RechargeActivity screen = ScreenWait.open(RechargeActivity.class, h -> RechargeActivity.start(h, "store", 0));
        // Opening the screen must send a request to /purse/query on its own; the test sends
        // nothing before this point.
        assertTrue(CoreTestServer.sent(sent, "/purse/query"));

        screen.findViewById(R.id.line_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRecreatedScreenHoldsOneRechargePage() {
        // A bare, fully set-up host lets its shadow capture the Intent that RechargeActivity.start
        // builds, so the screen is created from that exact Intent with its extras.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RechargeActivity.start(host, "store", 0);
        ActivityController<RechargeActivity> screen = Robolectric.buildActivity(RechargeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        // recreate tears the activity down and rebuilds it from saved state, which also restores
        // its fragments. If the screen added another RechargeFragment on top of the restored one,
        // the count below would be 2, not 1.
        screen.recreate();
        long pages = screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RechargeFragment).count();
        assertEquals(1, pages);
    }
}
