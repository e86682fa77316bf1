/*
 * Robolectric test of the find-password path for an email account. EmailLoginHelper.findPassword
 * starts EmailYActivity from a host, and the screen checks the email against the mock server
 * started through CoreTestServer. Once that check succeeds, the screen starts
 * VerifyEmailCodeActivity with the email as an extra.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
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
public class EmailYActivityTest {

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
    public void findingThePasswordChecksTheEmailThenAsksForItsCode() throws Exception {
        // A single reply with code 200 answers the email check, which lets the screen go on to the
        // code step.
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EmailLoginHelper.Companion.findPassword(host, "someone@mail.example");
        Intent intent = shadowOf(host).getNextStartedActivity();
        EmailYActivity screen = Robolectric.buildActivity(EmailYActivity.class, intent).setup().get();
        // Opened this way, the screen is titled with the retrieve_pwd string and its next button
        // is already enabled.
        assertEquals(screen.getString(R.string.retrieve_pwd),
                ((TitleBar) screen.findViewById(R.id.titlebar)).getTitleView().getText().toString());
        assertTrue(screen.findViewById(R.id.text_next).isEnabled());

        screen.findViewById(R.id.text_next).performClick();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        String sent = request.getPath() + " " + request.getBody().readUtf8();
        // The check must carry checkType=1 and the email, in either the query or the body, with @
        // possibly encoded as %40.
        assertTrue(sent, sent.contains("checkType=1") && sent.replace("%40", "@").contains("someone@mail.example"));

        // The code screen is started only after the asynchronous reply, so ScreenWait.nextStarted
        // is used to wait for that intent instead of reading it at once.
        Intent next = ScreenWait.nextStarted(screen);
        assertNotNull(next);
        assertEquals(VerifyEmailCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("someone@mail.example", next.getStringExtra("email"));
    }
}
