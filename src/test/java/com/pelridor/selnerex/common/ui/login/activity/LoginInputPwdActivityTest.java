/*
 * Robolectric test of LoginInputPwdActivity, opened the way the phone login screen opens it, with
 * the number and area code as intent extras. It checks that the header shows both values and that
 * a typed password enables done. It also checks that pressing done sends the number, the area code
 * and a password to the mock server started through CoreTestServer.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.Constants;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class LoginInputPwdActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void thePasswordIsSentWithTheNumberThePhoneScreenPassedOn() throws Exception {
        // A 500 reply answers the login; only the outgoing request is checked.
        server.enqueue(new MockResponse().setResponseCode(500));
        // as the phone login screen opens it for a known number
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginInputPwdActivity.class)
                .putExtra(Constants.EXTRA_PHONE, "13800001111").putExtra(Constants.EXTRA_AREA_CODE, "86");
        LoginInputPwdActivity screen = Robolectric.buildActivity(LoginInputPwdActivity.class, intent).setup().get();
        // The header is a + and the area code, a space, then the number, so 86 and 13800001111
        // give +86 13800001111.
        assertEquals("+86 13800001111", ((TextView) screen.findViewById(R.id.text_phone_from)).getText().toString());

        ((EditText) screen.findViewById(R.id.edit_pd)).setText("secret123");
        assertTrue(screen.findViewById(R.id.text_done).isEnabled());
        screen.onViewClick(screen.findViewById(R.id.text_done));

        // takeRequest waits up to five seconds because the request is made off the test thread.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        String sent = request.getPath() + " " + request.getBody().readUtf8();
        // Only the presence of password= is checked, not the value sent with it.
        assertTrue(sent, sent.contains("phone=13800001111") && sent.contains("areaCode=86") && sent.contains("password="));
    }
}
