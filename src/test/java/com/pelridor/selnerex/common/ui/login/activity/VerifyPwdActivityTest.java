/*
 * Checks the password screen that is opened to confirm deleting the account. The open helper
 * queues one server answer, starts the screen through LoginHelper from a fragment host, and
 * rebuilds it from the intent started for a result. It then types a password and taps next. The
 * first test expects the delete request and a finish with RESULT_OK. The second repeats the steps
 * by hand so it can watch the soft keyboard between them.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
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

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class VerifyPwdActivityTest {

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
     * reply is the body the server gives to the one request the screen sends after next is tapped.
     */
    private VerifyPwdActivity open(String reply) {
        server.enqueue(new MockResponse().setBody(reply));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginHelper.startVerifyPwdByDeleteAccountActivity(host);
        // LoginHelper starts the screen for a result, so the intent is read through the for-result
        // getter.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        VerifyPwdActivity screen = Robolectric.buildActivity(VerifyPwdActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.edit_text_v2).findViewById(R.id.etText)).setText("secret123");
        // The password field is the etText nested inside the edit_text_v2 widget, so it is found
        // in two steps. Next is tapped straight after typing, with no wait.
        screen.findViewById(R.id.tv_next).performClick();
        return screen;
    }

    @Test
    public void theRightPasswordConfirmsTheAccountDeletion() throws Exception {
        VerifyPwdActivity screen = open("{\"code\":200}");
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().contains("/acc/applyDeleteAccount"));
        assertTrue(ScreenWait.until(screen::isFinishing));
        // RESULT_OK is what tells the host activity that the password was confirmed.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void nextAfterTheKeyboardWasPutAwayDoesNotBringItBack() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginHelper.startVerifyPwdByDeleteAccountActivity(host);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        VerifyPwdActivity screen = Robolectric.buildActivity(VerifyPwdActivity.class, intent).setup().get();
        EditText field = screen.findViewById(R.id.edit_text_v2).findViewById(R.id.etText);
        InputMethodManager imm = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Idling the main looper for 200 ms lets a delayed keyboard request run before visibility
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the screen brings the keyboard up
        assertTrue(shadowOf(imm).isSoftInputVisible());
        field.setText("secret123");
        // The keyboard is hidden through the input method manager, as the system does on back,
        // without going through the screen.
        imm.hideSoftInputFromWindow(field.getWindowToken(), 0); // the user puts it away (back key)
        screen.findViewById(R.id.tv_next).performClick();
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().contains("/acc/applyDeleteAccount"));
        // Tapping next must leave the keyboard hidden; this is checked only after the request has
        // gone out.
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
