/*
 * Checks the mail-code screen. A plain host activity starts it through its companion's start
 * helper, and the captured intent is used to open it. The screen must show the mail address in the
 * same label the phone screens use. Typing four digits sends the code, and with every request
 * answered 200 the screen goes on to EmailSetPasswordActivity.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class VerifyEmailCodeActivityTest {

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
    public void theCodeSentByMailIsCheckedAndLeadsToThePasswordStep() throws Exception {
        // A dispatcher answers every request with the same body, however many the screen sends,
        // where a queue would run out after its entries.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"code\":200}");
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VerifyEmailCodeActivity.Companion.start(host, "someone@mail.example", -1);
        // The intent is taken from the host's shadow and used to build the screen directly, so the
        // extras are exactly those the helper set.
        Intent intent = shadowOf(host).getNextStartedActivity();
        VerifyEmailCodeActivity screen = Robolectric.buildActivity(VerifyEmailCodeActivity.class, intent).setup().get();
        assertEquals("someone@mail.example", ((TextView) screen.findViewById(R.id.text_phone_from)).getText().toString());

        int[] boxes = {R.id.code_edit_1, R.id.code_edit_2, R.id.code_edit_3, R.id.code_edit_4};
        for (int i = 0; i < 4; i++) ((EditText) screen.findViewById(boxes[i])).setText(String.valueOf(i + 1));

        List<String> sent = new ArrayList<>();
        // Reads at most two requests and stops early when a five-second wait yields null, so the
        // test does not depend on which of them carries the code.
        for (RecordedRequest r; sent.size() < 2 && (r = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            sent.add(r.getPath() + " " + r.getBody().readUtf8());
        }
        // The mail check sends the digits as code=1234, not in the smsCode field the phone screens
        // use.
        assertTrue(sent.toString(), sent.stream().anyMatch(s -> s.contains("code=1234")));

        Intent next = ScreenWait.nextStarted(screen);
        assertNotNull(next);
        assertEquals(EmailSetPasswordActivity.class.getName(), next.getComponent().getClassName());
    }
}
