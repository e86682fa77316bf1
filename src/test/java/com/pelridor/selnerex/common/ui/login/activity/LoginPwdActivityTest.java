/*
 * Robolectric tests of LoginPwdActivity, reached through LoginHelper.startPwdActivity with a
 * number, an area code, a region and true. The first test sends one password against a 500 reply
 * and expects the error hint and an emptied field. The second test replaces the response queue
 * with a path-based dispatcher and fails the login twice. It then uses the forgot link and expects
 * an SMS code request for the same number, followed by VerifyCodeV2Activity.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.selnerex.common.ui.login.LoginHelper;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class LoginPwdActivityTest {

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
    public void aRefusedPasswordLoginShowsTheErrorAndClearsTheField() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginHelper.startPwdActivity(host, "501234567", "966", "SA", true);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The recorded intent carries the number and area code that the login request must later
        // send.
        Activity screen = Robolectric.buildActivity(LoginPwdActivity.class, intent).setup().get();

        EditText field = screen.findViewById(R.id.edit_text_v2).findViewById(R.id.etText);
        field.setText("secret123");
        screen.findViewById(R.id.tv_login).performClick();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        String sent = request.getPath() + " " + request.getBody().readUtf8();
        assertTrue(sent, sent.contains("phone=501234567") && sent.contains("areaCode=966"));
        TextView error = screen.findViewById(R.id.tv_error_hint);
        // The hint text appears only after the asynchronous reply, so ScreenWait.until waits for
        // it; the refused password is cleared from the field as well.
        assertTrue(ScreenWait.until(() -> "error!".equals(error.getText().toString())));
        assertEquals("", field.getText().toString());
    }

    @Test
    public void forgotAfterTwoWrongPasswordsAsksTheCodeForThisScreensPhone() throws Exception {
        List<String> sent = new CopyOnWriteArrayList<>();
        // The dispatcher records every request path, query included, and picks each reply by path.
        // Both logins therefore fail with 500, while the registration check and the SMS call
        // succeed.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                sent.add(request.getPath());
                // encodedPath has no query, so matching here ignores parameters; the recorded
                // getPath keeps them for the final check.
                String path = request.getRequestUrl().encodedPath();
                if (path.endsWith("/checkPhoneRegisterV2")) return new MockResponse().setBody("{\"code\":200,\"data\":{\"isNew\":false,\"hasPsw\":true}}");
                if (path.equals("/acc/smsV2")) return new MockResponse().setBody("{\"code\":200}");
                return new MockResponse().setResponseCode(500);
            }
        });
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginHelper.startPwdActivity(host, "501234567", "966", "SA", true);
        Activity screen = Robolectric.buildActivity(LoginPwdActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        EditText field = screen.findViewById(R.id.edit_text_v2).findViewById(R.id.etText);
        View forgot = screen.findViewById(R.id.tv_forget_pwd);
        // Each attempt waits for the field to empty, the sign that its failure was handled, before
        // the next try.
        for (int i = 0; i < 2; i++) {
            field.setText("secret123");
            screen.findViewById(R.id.tv_login).performClick();
            assertTrue(ScreenWait.until(() -> field.getText().length() == 0));
        }
        // After the second failure, the forgot link becomes visible.
        assertTrue(ScreenWait.until(() -> forgot.getVisibility() == View.VISIBLE));
        forgot.performClick();
        // Idling lets the dialog show; its OK button then confirms sending the code.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        // getPath is relative, so a dummy scheme and host are prefixed for HttpUrl to parse the
        // query, and the phone parameter must be 501234567.
        assertTrue(ScreenWait.until(() -> sent.stream().anyMatch(p -> p.startsWith("/acc/smsV2?")
                && "501234567".equals(HttpUrl.get("http://h" + p).queryParameter("phone")))));
        assertEquals(VerifyCodeV2Activity.class.getName(), ScreenWait.nextStarted(screen).getComponent().getClassName());
    }
}
