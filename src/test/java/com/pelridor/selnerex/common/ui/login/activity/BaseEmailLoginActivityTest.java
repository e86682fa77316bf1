/*
 * Tests the email login screen, reached through the intent that EmailLoginHelper.Companion.login
 * starts from a host activity. Submit stays disabled for an empty form and for an address shown as
 * malformed, and the error view appears. Forgot-password opens EmailYActivity with the typed
 * address as its email extra.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class BaseEmailLoginActivityTest {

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
    public void aMalformedEmailIsFlaggedAndForgotPasswordCarriesIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The helper starts the screen from the host. The captured intent is then fed to
        // buildActivity so the screen gets the extras the helper set.
        EmailLoginHelper.Companion.login(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        BaseEmailLoginActivity screen = Robolectric.buildActivity(BaseEmailLoginActivity.class, intent).setup().get();
        View submit = screen.findViewById(R.id.submit);
        // An empty form leaves submit disabled.
        assertFalse(submit.isEnabled());

        // etText sits inside the included edit_text_email layout, so it is looked up within that
        // view.
        EditText email = screen.findViewById(R.id.edit_text_email).findViewById(R.id.etText);
        email.setText("someone.example");
        // The error shows right after setText with no idling, so the check runs as the text
        // changes.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.email_error).getVisibility());
        assertFalse(submit.isEnabled());

        screen.findViewById(R.id.tv_forget_pwd).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EmailYActivity.class.getName(), next.getComponent().getClassName());
        // The address is handed on as typed, even though it was flagged as malformed.
        assertEquals("someone.example", next.getStringExtra("email"));
    }
}
