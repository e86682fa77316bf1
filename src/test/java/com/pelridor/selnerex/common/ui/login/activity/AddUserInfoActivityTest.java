/*
 * Tests the profile form. With an empty nick, OK sends nothing. After a nick and a birth date
 * picked in the date dialog, OK sends both to /user/v2/update, and the screen closes once the
 * reply says code 200. setUp marks the app as started and starts the mock server. tearDown drains
 * the looper before stopping it.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AddUserInfoActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    /**
     * Returns the named query parameter if the URL has one, otherwise the whole body as UTF-8. The
     * check therefore passes whether the update goes out as query parameters or as a form body.
     * Reading the body consumes it, so it is read only once.
     */
    private static String sent(RecordedRequest request, String name) {
        String value = request.getRequestUrl().queryParameter(name);
        return value != null ? value : request.getBody().readUtf8();
    }

    @Test
    public void withoutANameNothingIsSentAndACompleteProfileIsSavedThenCloses() throws Exception {
        AddUserInfoActivity screen = Robolectric.buildActivity(AddUserInfoActivity.class).setup().get();
        EditText nick = screen.findViewById(R.id.et_nick);
        nick.setText("");
        screen.findViewById(R.id.ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A request count of zero shows that the empty nick was rejected before anything was sent.
        assertEquals(0, server.getRequestCount());

        nick.setText("Mia");
        screen.findViewById(R.id.rl_birth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May, and the label reads 2001-05-06.
        picker.updateDate(2001, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2001-05-06", ((TextView) screen.findViewById(R.id.tv_birth)).getText().toString());

        // Queued just before the click, so it becomes the reply to the update request.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"uid\":5,\"nick\":\"Mia\"}}"));
        screen.findViewById(R.id.ok_btn).performClick();
        // Finishing follows the successful reply, so the wait also means the request has gone out.
        assertTrue(CoreTestServer.await(screen::isFinishing));
        RecordedRequest request = RoomTestSupport.request(server, "/user/v2/update");
        assertNotNull(request);
        String body = sent(request, "nick");
        // The body is the assertion message, so a failure shows what was actually sent.
        assertTrue(body, body.contains("Mia") && body.contains("birth=2001-05-06"));
    }
}
