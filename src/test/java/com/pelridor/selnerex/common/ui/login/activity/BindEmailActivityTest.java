/*
 * Tests the bind-email screen for a signed-in account, opened through
 * EmailLoginHelper.Companion.bind. It hides forgot-password and ignores back. With an email and
 * two matching passwords it enables submit and sends the email as account. It finishes after a
 * code 200 reply. setUp saves an account with uid 42, resets the cores after that save, and sets
 * the GlobalState context.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.xchat_core.CoreTestServer;
import com.selnerex.base_core.util.GlobalState;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;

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
public class BindEmailActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        // binding is offered to a signed-in account
        AccountInfo account = new AccountInfo();
        account.setUid(42);
        DemoCache.saveCurrentAccountInfo(account);
        // Cores are reset after the account is saved, keeping the order the splash test also uses,
        // so they start from this account.
        CoreTestServer.resetCores();
        GlobalState.setAppContext(RuntimeEnvironment.getApplication()); // as the app's start does
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void theBindingCannotBeLeftAndClosesOnceTheEmailIsBound() throws Exception {
        // Queued before anything opens, so it answers the first request, which is the bind.
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EmailLoginHelper.Companion.bind(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        BindEmailActivity screen = Robolectric.buildActivity(BindEmailActivity.class, intent).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.tv_forget_pwd).getVisibility());
        // Back is pressed, yet the screen does not finish: binding cannot be left.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.edit_text_email).findViewById(R.id.etText)).setText("someone@mail.example");
        ((EditText) screen.findViewById(R.id.edit_text_password_1).findViewById(R.id.etText)).setText("secret123");
        ((EditText) screen.findViewById(R.id.edit_text_password_2).findViewById(R.id.etText)).setText("secret123");
        View submit = screen.findViewById(R.id.submit);
        // An email and two matching passwords are enough to enable submit.
        assertTrue(submit.isEnabled());
        submit.performClick();

        // Waits up to five seconds for the bind request. MockWebServer's takeRequest returns null
        // if none arrives in that time.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        String sent = request.getPath() + " " + request.getBody().readUtf8();
        // %40 is the URL-encoded '@'. It is decoded before matching, so either form of the address
        // passes.
        assertTrue(sent, sent.replace("%40", "@").contains("account=someone@mail.example"));
        // The screen finishes after the code 200 reply.
        assertTrue(ScreenWait.until(screen::isFinishing));
    }
}
