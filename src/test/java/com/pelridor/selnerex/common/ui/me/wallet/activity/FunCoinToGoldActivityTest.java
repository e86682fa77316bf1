/*
 * Checks the fun-coin-to-gold exchange screen under Robolectric, against a local mock server
 * started fresh for each test and stopped after it. Each test opens the screen through ScreenWait
 * with FunCoinToGoldActivity.start. It then types an amount or taps a control, and checks the
 * views, the recorded requests, or the wait dialog. No response from the server succeeds, so the
 * tests cover what the screen sends and how it recovers, not a completed exchange.
 */
package com.pelridor.selnerex.common.ui.me.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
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
public class FunCoinToGoldActivityTest {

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
    public void typedFunCoinsShowTheGoldAndConfirmSendsTheConvertedAmount() throws Exception {
        FunCoinToGoldActivity screen = ScreenWait.open(FunCoinToGoldActivity.class, h -> FunCoinToGoldActivity.start(h, 10, 5));
        assertEquals(screen.getString(R.string.fun_coin_exchanged), ((TextView) screen.findViewById(R.id.title)).getText().toString());
        View confirm = screen.findViewById(R.id.text_confirm);
        // Confirm stays disabled while the amount field is empty; typing a value is what enables
        // it in the next step.
        assertFalse(confirm.isEnabled());

        ((EditText) screen.findViewById(R.id.x_edittext)).setText("2");
        assertTrue(confirm.isEnabled());
        // Confirm turns the typed fun coins into gold before sending: 2 × 1000 gives goldNum=2000.
        // exchangeType=2 marks this direction; the gold-to-fun-coin screen sends exchangeType=1.
        confirm.performClick();
        // no rate from the server yet: 1 fun coin is 1000 gold
        assertTrue(CoreTestServer.sent(sent, "goldNum=2000", "exchangeType=2"));
    }

    @Test
    public void backClosesTheScreen() {
        FunCoinToGoldActivity screen = ScreenWait.open(FunCoinToGoldActivity.class, h -> FunCoinToGoldActivity.start(h, 10, 5));
        screen.findViewById(R.id.line_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusedExchangeClosesTheWait() throws Exception {
        FunCoinToGoldActivity screen = ScreenWait.open(FunCoinToGoldActivity.class, h -> FunCoinToGoldActivity.start(h, 10, 5));
        ((EditText) screen.findViewById(R.id.x_edittext)).setText("2");
        screen.findViewById(R.id.text_confirm).performClick();
        // The wait dialog is up right after the tap, before any answer to the exchange request has
        // been handled.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(CoreTestServer.sent(sent, "goldNum=2000", "exchangeType=2"));
        // The refused answer arrives asynchronously, so the test polls until the dialog closes
        // instead of asserting at once; a screen that kept the dialog open after a failed exchange
        // would fail here.
        assertTrue(ScreenWait.until(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }
}
