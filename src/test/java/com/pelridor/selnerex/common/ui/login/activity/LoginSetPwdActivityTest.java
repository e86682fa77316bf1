/*
 * Robolectric test of LoginSetPwdActivity in the forgot-password flow. With LoginHelper's forget
 * mode on, startPwdActivity is called with false, and the test types and saves a password. It then
 * expects the save request to carry the number and area code, LoginActivity to be started and this
 * screen to be finishing.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class LoginSetPwdActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        // Forget mode is static state on LoginHelper's companion, so it is switched off after each
        // test, whatever the outcome.
        LoginHelper.Companion.setForgetModel(false);
        CoreTestServer.stop(server);
    }

    @Test
    public void aNewPasswordFromTheForgotFlowIsSavedAndLeadsBackToLogin() throws Exception {
        // A reply with code 200 answers the save.
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        LoginHelper.Companion.setForgetModel(true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginHelper.startPwdActivity(host, "501234567", "966", "SA", false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        LoginSetPwdActivity screen = Robolectric.buildActivity(LoginSetPwdActivity.class, intent).setup().get();
        EditText field = screen.findViewById(R.id.edit_text_v2).findViewById(R.id.etText);
        View save = screen.findViewById(R.id.tv_save);

        // abcdef leaves save disabled while secret123 enables it, so the screen checks the
        // password before allowing a save.
        field.setText("abcdef");
        assertFalse(save.isEnabled());
        field.setText("secret123");
        assertTrue(save.isEnabled());
        save.performClick();

        // Path and body are joined so the parameters match wherever they were sent.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        String sent = request.getPath() + " " + request.getBody().readUtf8();
        assertTrue(sent, sent.contains("phone=501234567") && sent.contains("areaCode=966"));
        // LoginActivity is started after the reply, so ScreenWait waits for it, and the
        // set-password screen is then finishing.
        Intent next = ScreenWait.nextStarted(screen);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
