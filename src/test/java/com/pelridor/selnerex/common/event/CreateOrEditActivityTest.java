/*
 * Launches CreateOrEditActivity through its own `start` helper, then rebuilds it from the intent
 * that the helper fired. Typing a name must update the length counter, but must not enable submit
 * while the other fields are empty. A MockWebServer runs during the test, so any request the
 * screen makes at creation reaches the test server.
 */
package com.pelridor.selnerex.common.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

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
public class CreateOrEditActivityTest {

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
    public void aNewEventCannotBeSubmittedWithOnlyAName() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CreateOrEditActivity.start(host);
        // The intent comes from the helper itself, so the screen gets the same extras as a real
        // launch.
        Intent intent = shadowOf(host).getNextStartedActivity();
        CreateOrEditActivity screen = Robolectric.buildActivity(CreateOrEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        EditText name = screen.findViewById(R.id.event_name_edit);
        name.setText("Quiz");
        // The four characters of "Quiz" count against a limit of 30.
        assertEquals("4/30", ((TextView) screen.findViewById(R.id.event_name_edit_length)).getText().toString());
        // A name alone is not enough: submit stays disabled.
        assertFalse(screen.findViewById(R.id.submit).isEnabled());
    }
}
