/*
 * Checks the CD-key charge screen, opened through ScreenWait with CDKEYChargeActivity::start. The
 * test server records each request into `sent` and refuses it. Clicking charge with an empty field
 * must send nothing. After a code is typed, the click must clear the field and send that code to
 * the cdkey path.
 */
package com.pelridor.selnerex.common.ui.me.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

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
public class CDKEYChargeActivityTest {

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
    public void anEmptyCodeSendsNothingAndATypedCodeIsSentThenCleared() throws Exception {
        CDKEYChargeActivity screen = ScreenWait.open(CDKEYChargeActivity.class, CDKEYChargeActivity::start);
        View charge = screen.findViewById(R.id.btn_charge);
        EditText code = screen.findViewById(R.id.cd_key_edit);

        charge.performClick();
        // Idling runs any request work the click may have posted, so "nothing sent" is checked
        // only after that work has had its chance.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CoreTestServer.sent(sent, "/charge/cdkey"));

        code.setText("AB12");
        charge.performClick();
        // The field is expected to be empty right after the click, even though the server's
        // refusal may not have come back yet.
        assertEquals("", code.getText().toString());
        assertTrue(CoreTestServer.sent(sent, "/charge/cdkey", "code=AB12"));
    }
}
