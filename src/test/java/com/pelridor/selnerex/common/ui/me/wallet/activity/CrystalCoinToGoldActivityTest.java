/*
 * Checks the crystal-to-gold exchange screen, opened through ScreenWait with start(h, 10, 50)
 * against a test server that records and refuses every request. Typing an amount must update the
 * gold result at once. Confirming must send the typed crystal amount. The second test checks that
 * the wait dialog shown on confirm closes once the refusal comes back.
 */
package com.pelridor.selnerex.common.ui.me.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class CrystalCoinToGoldActivityTest {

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
    public void typedCrystalsShowTheGoldAndConfirmSendsTheCrystals() throws Exception {
        CrystalCoinToGoldActivity screen = ScreenWait.open(CrystalCoinToGoldActivity.class, h -> CrystalCoinToGoldActivity.start(h, 10, 50));
        assertEquals(screen.getString(R.string.crystal_coin_exchanged), ((TextView) screen.findViewById(R.id.title)).getText().toString());

        ((EditText) screen.findViewById(R.id.x_edittext)).setText("20");
        // The result updates when the text changes, with no click needed. Typing 20 with the
        // values given to start is expected to show 8.
        assertEquals("8", ((TextView) screen.findViewById(R.id.y_tv_result)).getText().toString());
        screen.findViewById(R.id.text_confirm).performClick();
        // The request carries the typed 20 as depositNum, not the gold amount shown.
        assertTrue(CoreTestServer.sent(sent, "depositNum=20"));
    }

    @Test
    public void aRefusedExchangeClosesTheWait() throws Exception {
        CrystalCoinToGoldActivity screen = ScreenWait.open(CrystalCoinToGoldActivity.class, h -> CrystalCoinToGoldActivity.start(h, 10, 50));
        ((EditText) screen.findViewById(R.id.x_edittext)).setText("20");
        screen.findViewById(R.id.text_confirm).performClick();
        // The wait dialog is showing as soon as confirm is clicked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(CoreTestServer.sent(sent, "depositNum=20"));
        // The server refuses the exchange, and the dialog must close after that refusal.
        // ScreenWait.until checks this repeatedly, not just once.
        assertTrue(ScreenWait.until(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }
}
