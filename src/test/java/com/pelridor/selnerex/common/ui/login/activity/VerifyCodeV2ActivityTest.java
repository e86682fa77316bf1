/*
 * Checks the newer code screen in the forgot-password flow, with LoginHelper's forget mode
 * switched on. Opened for an existing user who has a password, the screen shows the number with
 * its area code and sends the four typed digits for checking. On a 200 answer it starts
 * LoginSetPwdActivity. The forget mode is static state on LoginHelper's companion, so tearDown
 * switches it off again.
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
import com.pelridor.selnerex.common.ui.login.LoginHelper;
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
public class VerifyCodeV2ActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        // Runs even when the test fails, so a failing test does not leave the flag on for later
        // tests.
        LoginHelper.Companion.setForgetModel(false);
        CoreTestServer.stop(server);
    }

    @Test
    public void aCheckedSmsCodeInTheForgotFlowLeadsToSettingANewPassword() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        // Set before the screen is built, so whichever step of the screen reads the flag sees it
        // on.
        LoginHelper.Companion.setForgetModel(true);
        // as the password screen opens it after the SMS went out
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyCodeV2Activity.class)
                .putExtra(Constants.EXTRA_HAS_PWD, true).putExtra(Constants.EXTRA_NEW_USER, false)
                .putExtra(Constants.EXTRA_PHONE, "501234567").putExtra(Constants.EXTRA_AREA_CODE, "966")
                .putExtra(Constants.EXTRA_AREA_THREE_CODE, "SA");
        VerifyCodeV2Activity screen = Robolectric.buildActivity(VerifyCodeV2Activity.class, intent).setup().get();
        // Same label form as the older screen: plus sign, area code, one space, phone. The
        // three-letter region extra does not appear in it.
        assertEquals("+966 501234567", ((TextView) screen.findViewById(R.id.text_phone_from)).getText().toString());

        int[] boxes = {R.id.code_edit_1, R.id.code_edit_2, R.id.code_edit_3, R.id.code_edit_4};
        // The box ids here carry an underscore. Digits 1 to 4 give the code 1234, and the check
        // goes out without any tap.
        for (int i = 0; i < 4; i++) ((EditText) screen.findViewById(boxes[i])).setText(String.valueOf(i + 1));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        String sent = request.getPath() + " " + request.getBody().readUtf8();
        assertTrue(sent, sent.contains("smsCode=1234") && sent.contains("phone=501234567"));

        Intent next = ScreenWait.nextStarted(screen);
        assertNotNull(next);
        // The forgot flow here leads to LoginSetPwdActivity, not to the SetPwdActivity that the
        // older screen opens.
        assertEquals(LoginSetPwdActivity.class.getName(), next.getComponent().getClassName());
    }
}
