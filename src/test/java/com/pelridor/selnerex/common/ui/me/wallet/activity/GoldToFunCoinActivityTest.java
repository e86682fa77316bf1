/*
 * Checks the gold-to-fun-coin exchange screen under Robolectric, against a mock server that is
 * started for each test and stopped after it. The test opens the screen through ScreenWait with
 * GoldToFunCoinActivity.start. It types an amount too small to accept and then one that is
 * accepted, and checks the error tip, the confirm button and the request that confirm sends.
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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class GoldToFunCoinActivityTest {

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
    public void goldBelowTheStepShowsTheTipAndAFullStepIsSentAsGold() throws Exception {
        GoldToFunCoinActivity screen = ScreenWait.open(GoldToFunCoinActivity.class, h -> GoldToFunCoinActivity.start(h, 5000, 1));
        assertEquals(screen.getString(R.string.get_fun_coins), ((TextView) screen.findViewById(R.id.title)).getText().toString());
        EditText amount = screen.findViewById(R.id.x_edittext);
        View confirm = screen.findViewById(R.id.text_confirm);

        // 500 gold is below the step, so the error tip shows and confirm stays disabled. Only the
        // field's text changes here; no request is sent.
        amount.setText("500");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_error_tips).getVisibility());
        assertFalse(confirm.isEnabled());

        // 2000 is accepted, which enables confirm. Here the gold is sent unchanged as
        // goldNum=2000, with exchangeType=1 for this direction, unlike the fun-coin screen, which
        // multiplies the amount and sends 2.
        amount.setText("2000");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertTrue(CoreTestServer.sent(sent, "goldNum=2000", "exchangeType=1"));
    }
}
