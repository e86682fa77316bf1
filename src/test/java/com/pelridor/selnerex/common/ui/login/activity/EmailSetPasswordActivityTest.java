/*
 * Robolectric tests for the screen where an email account sets its password. Each test starts a
 * mock HTTP server through CoreTestServer before it runs and stops it afterwards. The screen is
 * reached through its own start helper on a bare host activity, and the test drives its two
 * password fields and submit button, then reads back from the server the request the screen sent.
 * A second test builds the screen with no extras and expects it to close.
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
public class EmailSetPasswordActivityTest {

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
    public void thePasswordIsSentOnlyOnceBothEntriesMatch() throws Exception {
        // The submit gets a 500 reply; only the outgoing request is checked, not how the screen
        // handles the reply.
        server.enqueue(new MockResponse().setResponseCode(500));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EmailSetPasswordActivity.Companion.start(host, "someone@mail.example");
        // Robolectric records the launch instead of performing it, so the intent, which carries
        // the email, is taken back and used to build the screen.
        Intent intent = shadowOf(host).getNextStartedActivity();
        EmailSetPasswordActivity screen = Robolectric.buildActivity(EmailSetPasswordActivity.class, intent).setup().get();
        // Each field is a compound view whose inner EditText has the shared id etText, so each
        // lookup starts from its parent view.
        EditText first = screen.findViewById(R.id.edit_text_password_1).findViewById(R.id.etText);
        EditText second = screen.findViewById(R.id.edit_text_password_2).findViewById(R.id.etText);
        View submit = screen.findViewById(R.id.submit);

        first.setText("secret123");
        second.setText("secret124");
        // Two differing entries show the second field's error and keep submit disabled.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.password_error_2).getVisibility());
        assertFalse(submit.isEnabled());

        second.setText("secret123");
        assertTrue(submit.isEnabled());
        submit.performClick();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // Path and body are joined so the account matches wherever it was sent; the @ may arrive
        // encoded as %40, so it is decoded before matching.
        String sent = request.getPath() + " " + request.getBody().readUtf8();
        assertTrue(sent, sent.replace("%40", "@").contains("account=someone@mail.example"));
    }

    @Test
    public void withoutAnEmailThePasswordStepCloses() {
        EmailSetPasswordActivity screen = Robolectric.buildActivity(EmailSetPasswordActivity.class).setup().get();
        assertTrue(screen.isFinishing());
    }
}
