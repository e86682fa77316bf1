/*
 * Robolectric tests of PhoneLoginV2Activity. Opening the screen requests the area code list from
 * the mock server, so each test first takes that request and idles the main looper before touching
 * the screen. The tests cover a number refused on the device before any request is made. They also
 * cover a check that is refused and sent again on the next press, and a number typed key by key
 * whose symbol is dropped and whose first digit is deleted.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class PhoneLoginV2ActivityTest {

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
     * Joins path and body so a parameter matches whether it was sent in the query or in the body.
     */
    private static String sent(RecordedRequest r) {
        return r.getPath() + " " + r.getBody().readUtf8();
    }

    @Test
    public void aNumberThatBreaksTheAreaRuleIsRefusedAndAGoodOneIsChecked() throws Exception {
        // The area list request gets a 500, so the screen has no list; +966 is shown without one.
        server.enqueue(new MockResponse().setResponseCode(500));
        PhoneLoginV2Activity screen = Robolectric.buildActivity(PhoneLoginV2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhoneLoginV2Activity.class)).setup().get();
        assertEquals("+966", ((TextView) screen.findViewById(R.id.text_area_code)).getText().toString());
        assertTrue(sent(server.takeRequest(5, TimeUnit.SECONDS)).contains("/acc/phoneAreaCodeListV2"));
        shadowOf(Looper.getMainLooper()).idle();

        // without the area list the picker stays closed
        screen.findViewById(R.id.text_area_code).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        EditText field = ((View) screen.findViewById(R.id.edit_text_v2)).findViewById(R.id.etText);
        field.setText("12");
        screen.findViewById(R.id.text_next).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.text_phone_format_error).getVisibility());
        // The two-digit 12 is refused on the device: the format error shows and nothing reaches
        // the server within 300 ms, which takeRequest reports as null.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));

        field.setText("501234567");
        screen.findViewById(R.id.text_next).performClick();
        // 501234567 passes the local check, and the registration check carries it.
        String check = sent(server.takeRequest(5, TimeUnit.SECONDS));
        assertTrue(check, check.contains("/acc/phone/checkPhoneRegisterV2") && check.contains("501234567"));
    }

    @Test
    public void aNumberWhoseCheckWasRefusedIsCheckedAgainOnTheNextPress() throws Exception {
        // Replies come in order: an HTTP 500 for the area list, then two HTTP 200 bodies whose
        // code is 500 with message busy, one for each number check.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("{\"code\":500,\"message\":\"busy\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":500,\"message\":\"busy\"}"));
        PhoneLoginV2Activity screen = Robolectric.buildActivity(PhoneLoginV2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhoneLoginV2Activity.class)).setup().get();
        assertTrue(sent(server.takeRequest(5, TimeUnit.SECONDS)).contains("/acc/phoneAreaCodeListV2"));
        shadowOf(Looper.getMainLooper()).idle();

        EditText field = ((View) screen.findViewById(R.id.edit_text_v2)).findViewById(R.id.etText);
        field.setText("501234567");
        // Taking the toast count before the press lets the wait tell a new refusal toast from
        // older ones.
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.text_next).performClick();
        assertTrue(sent(server.takeRequest(5, TimeUnit.SECONDS)).contains("/acc/phone/checkPhoneRegisterV2"));
        assertTrue(CoreTestServer.await(() -> ShadowToast.shownToastCount() > toasts));

        // the user presses next again: the number is asked about again and the screen stays
        screen.findViewById(R.id.text_next).performClick();
        // The same number goes to the server again instead of being held back after the refusal.
        RecordedRequest again = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(String.valueOf(again), again != null && sent(again).contains("/acc/phone/checkPhoneRegisterV2"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aNumberTypedWithASymbolAndItsFirstDigitDeletedIsCheckedAsShown() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        PhoneLoginV2Activity screen = Robolectric.buildActivity(PhoneLoginV2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhoneLoginV2Activity.class)).setup().get();
        assertTrue(sent(server.takeRequest(5, TimeUnit.SECONDS)).contains("/acc/phoneAreaCodeListV2"));
        shadowOf(Looper.getMainLooper()).idle();

        // the user types key by key; the phone keyboard's "-" is dropped, then the leading 0 deleted
        EditText field = ((View) screen.findViewById(R.id.edit_text_v2)).findViewById(R.id.etText);
        // Each character is inserted at the cursor as a key press would be, so the field's
        // filtering sees them one at a time; the - is dropped, leaving 0501234567.
        for (char c : "05-01234567".toCharArray()) field.getText().insert(field.getSelectionStart(), String.valueOf(c));
        assertEquals("0501234567", field.getText().toString());
        field.getText().delete(0, 1);
        screen.findViewById(R.id.text_next).performClick();
        RecordedRequest check = server.takeRequest(5, TimeUnit.SECONDS);
        // Deleting the first character leaves 501234567; matching with = right before it fails on
        // 0501234567, so a leading 0 that was kept would not pass.
        assertTrue(String.valueOf(check), check != null && sent(check).contains("/acc/phone/checkPhoneRegisterV2")
                && sent(check).contains("=501234567"));
    }
}
