/*
 * Robolectric test of PhoneLoginActivity opened with no extras. Next starts disabled, becomes
 * enabled once a number is typed, and pressing it checks the number with the mock server. A reply
 * saying the number is known and has a password sends the user on to LoginInputPwdActivity, with
 * the number as an extra.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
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
public class PhoneLoginActivityTest {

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
    public void aKnownNumberGoesOnToThePasswordScreen() throws Exception {
        // The only reply says the number exists and has a password, which leads to the password
        // screen as the next step.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"isNew\":false,\"hasPsw\":true}}"));
        PhoneLoginActivity screen = Robolectric.buildActivity(PhoneLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhoneLoginActivity.class)).setup().get();
        assertFalse(screen.findViewById(R.id.text_next).isEnabled());

        ((EditText) screen.findViewById(R.id.clear_edit)).setText("13800001111");
        assertTrue(screen.findViewById(R.id.text_next).isEnabled());
        screen.onViewClicked(screen.findViewById(R.id.text_next));

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // Only the path is read, so the number and area code must be in the query; 86 is sent
        // although the intent gave no area code.
        String sent = request.getPath();
        assertTrue(sent, sent.contains("phone=13800001111") && sent.contains("areaCode=86"));
        // The next screen starts after the reply, so ScreenWait waits for its intent.
        Intent next = ScreenWait.nextStarted(screen);
        assertNotNull(next);
        assertEquals(LoginInputPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800001111", next.getStringExtra(Constants.EXTRA_PHONE));
    }
}
