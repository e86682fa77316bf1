/*
 * Drives the password step that follows a checked SMS code, under Robolectric, against a local
 * mock HTTP server that each test starts fresh and stops afterwards. Each test opens the screen
 * with the code, phone and area code as intent extras, types a password and taps done. It then
 * reads the requests the screen sends: first the sign-up or reset carrying the code, then a login
 * with the phone and a password. The third test swaps in a server that answers by path so the
 * login can succeed, reads the stored preferences, and signs out so no account carries into later
 * tests.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.xchat_core.Constants;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class SetPwdActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    /**
     * Renders a recorded request as its path, a space and its body, so one contains check can see
     * both the endpoint and the form fields. A null request, which takeRequest gives when it times
     * out, becomes the empty string.
     */
    private static String sent(RecordedRequest r) {
        return r == null ? "" : r.getPath() + " " + r.getBody().readUtf8();
    }

    /** The next request the screen sends, waited for while the screen's looper runs. */
    private String nextSent() throws InterruptedException {
        // A one-slot array holds the result because the lambda cannot assign a local. An empty
        // result means nothing arrived within the 10 ms poll, so the wait keeps going. The
        // InterruptedException is rethrown unchecked because the lambda may not throw it.
        String[] next = new String[1];
        assertTrue(ScreenWait.until(() -> {
            try {
                next[0] = sent(server.takeRequest(10, TimeUnit.MILLISECONDS));
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return !next[0].isEmpty();
        }));
        return next[0];
    }

    @Test
    public void aNewAccountIsRegisteredWithTheSmsCodeThenLoggedIn() throws Exception {
        // The first queued answer accepts the sign-up; the 500 answers the login that follows,
        // since the test only checks that the login was sent.
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        // as the verify-code screen opens it after the code was accepted
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPwdActivity.class)
                .putExtra("sms", "1234").putExtra(Constants.EXTRA_PHONE, "13800001111")
                .putExtra(Constants.EXTRA_AREA_CODE, "86");
        SetPwdActivity screen = Robolectric.buildActivity(SetPwdActivity.class, intent).setup().get();

        ((EditText) screen.findViewById(R.id.edit_pd)).setText("secret123");
        assertTrue(screen.findViewById(R.id.text_done).isEnabled());
        screen.onViewClicked(screen.findViewById(R.id.text_done));

        // takeRequest gives requests in the order they arrived, so this is the sign-up, and the
        // sms extra 1234 must appear in it as smsCode=1234.
        String register = sent(server.takeRequest(5, TimeUnit.SECONDS));
        assertTrue(register, register.contains("smsCode=1234") && register.contains("phone=13800001111"));
        String login = nextSent();
        assertTrue(login, login.contains("phone=13800001111") && login.contains("password="));
    }

    @Test
    public void theForgotPasswordFlowResetsThePasswordWithTheSmsCodeThenLogsIn() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        // as the verify-code screen opens it in the forgot-password flow
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPwdActivity.class)
                .putExtra("from_page", "forgot_pwd").putExtra("sms", "1234")
                .putExtra(Constants.EXTRA_PHONE, "13800001111").putExtra(Constants.EXTRA_AREA_CODE, "86");
        SetPwdActivity screen = Robolectric.buildActivity(SetPwdActivity.class, intent).setup().get();

        ((EditText) screen.findViewById(R.id.edit_pd)).setText("secret123");
        screen.onViewClicked(screen.findViewById(R.id.text_done));

        // With from_page set to forgot_pwd, the first request goes to the reset endpoint and
        // carries the new password as newPwd instead of signing up.
        String reset = sent(server.takeRequest(5, TimeUnit.SECONDS));
        assertTrue(reset, reset.startsWith("/acc/pwd/reset") && reset.contains("smsCode=1234")
                && reset.contains("phone=13800001111") && reset.contains("newPwd="));
        String login = nextSent();
        assertTrue(login, login.contains("phone=13800001111") && login.contains("password="));
    }

    @Test
    public void theNewPasswordIsNotKeptInThePreferencesAfterTheLogin() throws Exception {
        // Answers keyed by request path, so the sign-up, the login and the ticket fetch each get a
        // successful body whatever order they come in; the login body supplies a uid and a token.
        Map<String, String> answers = new HashMap<>();
        answers.put("/acc/signup", "{\"code\":200}");
        answers.put("/acc/phone/loginV2", "{\"code\":200,\"data\":{\"uid\":5101,\"access_token\":\"at\"}}");
        answers.put("/oauth/ticket", "{\"code\":200,\"data\":{\"tickets\":[{\"ticket\":\"t1\"}]}}");
        // The server from setUp is stopped before a new one starts with these answers; tearDown
        // later stops the new one, because the field is reassigned.
        CoreTestServer.stop(server);
        server = CoreTestServer.start(new CopyOnWriteArrayList<>(), answers);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPwdActivity.class)
                .putExtra("sms", "1234").putExtra(Constants.EXTRA_PHONE, "13800001111")
                .putExtra(Constants.EXTRA_AREA_CODE, "86");
        SetPwdActivity screen = Robolectric.buildActivity(SetPwdActivity.class, intent).setup().get();

        ((EditText) screen.findViewById(R.id.edit_pd)).setText("secret123");
        screen.onViewClicked(screen.findViewById(R.id.text_done));

        // the screen closes once the login with the new password is done
        assertTrue(ScreenWait.until(screen::isFinishing));
        // the app's default preferences, read through the same file PrefsConfig keeps open (it has no string getter)
        Field prefs = PrefsConfig.class.getDeclaredField("prefs");
        // PrefsConfig keeps its SharedPreferences in a private field, so the field is read by
        // reflection.
        prefs.setAccessible(true);
        Map<String, ?> kept = ((SharedPreferences) prefs.get(PrefsConfig.getDefault(screen))).getAll();
        // Every stored value is checked against the typed password, whatever its key; the map's
        // text is the failure message.
        assertFalse(kept.toString(), kept.containsValue("secret123"));
        // signed out again, so later tests start with no account
        CoreManager.getCore(IAuthCore.class).logout();
        // The test waits until the current uid reads 0 before it ends, so the signed-in state does
        // not reach the next test.
        assertTrue(ScreenWait.until(() -> CoreManager.getCore(IAuthCore.class).getCurrentUid() == 0));
    }
}
