/*
 * Checks the four-box SMS code screen, opened with a phone, an area code and a forgot-page marker.
 * It must show the full number and send the code for checking as soon as the fourth box is filled.
 * On the queued 200 answer it must start the password screen, carrying both the code and the flow.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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
public class VerifyCodeActivityTest {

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
    public void theFourDigitsAreCheckedAndCarriedToThePasswordScreen() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyCodeActivity.class)
                .putExtra(Constants.EXTRA_PHONE, "13800001111").putExtra(Constants.EXTRA_AREA_CODE, "86")
                .putExtra("fromPage", "forgot");
        VerifyCodeActivity screen = Robolectric.buildActivity(VerifyCodeActivity.class, intent).setup().get();
        // The label joins a plus sign and the area code to the phone with one space.
        assertEquals("+86 13800001111", ((TextView) screen.findViewById(R.id.text_phone_from)).getText().toString());

        int[] boxes = {R.id.code_edit1, R.id.code_edit2, R.id.code_edit3, R.id.code_edit4};
        // Typing digits 1 to 4 into the boxes in order makes the code 1234. No button is tapped,
        // so filling the boxes alone triggers the check.
        for (int i = 0; i < 4; i++) ((EditText) screen.findViewById(boxes[i])).setText(String.valueOf(i + 1));

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        String sent = request.getPath() + " " + request.getBody().readUtf8();
        assertTrue(sent, sent.contains("smsCode=1234") && sent.contains("phone=13800001111"));
        Intent next = ScreenWait.nextStarted(screen);
        assertNotNull(next);
        assertEquals(SetPwdActivity.class.getName(), next.getComponent().getClassName());
        // The typed code travels as the sms extra, which the password screen later sends as
        // smsCode.
        assertEquals("1234", next.getStringExtra("sms"));
        // The fromPage value forgot given to this screen comes out under a different key,
        // from_page, with the value forgot_pwd, which is the form SetPwdActivityTest uses for the
        // forgot flow.
        assertEquals("forgot_pwd", next.getStringExtra("from_page"));
    }
}
