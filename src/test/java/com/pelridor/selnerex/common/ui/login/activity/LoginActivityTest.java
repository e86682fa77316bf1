/*
 * Robolectric tests of the main login screen and the phone path out of it. setUp starts the mock
 * server with a per-path answer map, turns the click binding's static guard back on and sets
 * BaseApp.gContext. tearDown saves an empty AccountInfo and stops the server. The open helper
 * launches LoginActivity as the app would and idles the main looper. The tests check three things:
 * the phone path waits for the terms tick, the terms link opens the web screen, and a full phone
 * and password login ends on MainActivity with the IM client signed in.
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

import com.netease.nimlib.LocalNim;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.selnerex.common.ui.MainActivity;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.im.login.IIMLoginCore;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import butterknife.internal.DebouncingOnClickListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class LoginActivityTest {

    private MockWebServer server;
    /** The server's answers by path; any other request is refused. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        // Each test fills answers before the screen's requests go out; the concurrent map lets the
        // server thread read it while the test writes to it.
        server = CoreTestServer.start(new CopyOnWriteArrayList<>(), answers);
        // the click binding's process-wide guard, as a fresh process starts with it
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is static, so setBoolean takes null for the instance, and setAccessible opens
        // it to reflection. Without this, a click that an earlier test left without a looper pass
        // could keep the guard off and swallow this test's first click.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // the app's start sets this (BaseApp.init); the login screen's view model is made from it
        BaseApp.gContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        DemoCache.saveCurrentAccountInfo(new AccountInfo()); // signed out again for the tests after this one
        CoreTestServer.stop(server);
    }

    /**
     * start on the application context only records the intent, which is then built into a live
     * activity; idling afterwards runs whatever the screen posted during setup.
     */
    private static LoginActivity open() {
        LoginActivity.start(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void phoneLoginWaitsForTheTermsToBeAccepted() {
        LoginActivity screen = open();
        View terms = screen.findViewById(R.id.image_select);
        assertFalse(terms.isSelected());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.login_stv_email_login).getVisibility());

        // onViewClicked is called directly, skipping the click guard; while the terms are unticked
        // it starts nothing.
        screen.onViewClicked(screen.findViewById(R.id.login_stv_phone_login));
        assertNull(shadowOf(screen).getNextStartedActivity());

        terms.performClick();
        // the click binding ignores further clicks until the main looper has run once
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(terms.isSelected());
        // With the terms ticked, the same call now starts PhoneLoginV2Activity.
        screen.onViewClicked(screen.findViewById(R.id.login_stv_phone_login));
        assertEquals(PhoneLoginV2Activity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theServiceTermsOpenInTheWebScreen() {
        LoginActivity screen = open();
        // This click goes through the click binding, and idling lets any work it posted run before
        // the started intent is read.
        screen.findViewById(R.id.tv_service_agreement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("url").contains("Terms.html"));
    }

    @Test
    public void aPhoneLoginReachesTheMainScreenWithTheImSignedInAsThatAccount() throws Exception {
        // Answers are keyed by exact path: the number exists and has a password, login gives uid
        // 5101 and IM token nt, and the ticket call gives one ticket.
        answers.put("/acc/phone/checkPhoneRegisterV2", "{\"code\":200,\"data\":{\"isNew\":false,\"hasPsw\":true}}");
        answers.put("/acc/phone/loginV2", "{\"code\":200,\"data\":{\"uid\":5101,\"access_token\":\"at\",\"netEaseToken\":\"nt\"}}");
        answers.put("/oauth/ticket", "{\"code\":200,\"data\":{\"tickets\":[{\"ticket\":\"t1\"}]}}");
        CoreManager.getCore(IIMLoginCore.class); // the app's start makes it (XChatApplication)
        LoginActivity screen = open();
        // The tick goes through the click binding, so the looper is idled to re-enable the guard
        // before the next click.
        screen.findViewById(R.id.image_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.onViewClicked(screen.findViewById(R.id.login_stv_phone_login));

        // The login screen started the phone screen, so its intent is taken from there.
        PhoneLoginV2Activity phone = Robolectric.buildActivity(PhoneLoginV2Activity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) phone.findViewById(R.id.edit_text_v2).findViewById(R.id.etText)).setText("501234567");
        phone.findViewById(R.id.text_next).performClick();
        // The password screen starts only after the check reply, so ScreenWait is needed to wait
        // for it.
        LoginPwdActivity password = Robolectric.buildActivity(LoginPwdActivity.class,
                ScreenWait.nextStarted(phone)).setup().get();
        ((EditText) password.findViewById(R.id.edit_text_v2).findViewById(R.id.etText)).setText("secret123");
        password.findViewById(R.id.tv_login).performClick();

        // The main screen is expected to be started by the first login screen, not by the password
        // screen.
        Intent main = ScreenWait.nextStarted(screen);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        // The IM account must be uid 5101 from the loginV2 reply, and the stored login token must
        // be nt from the same reply.
        assertEquals("5101", LocalNim.account());
        assertEquals("nt", DemoCache.readLoginInfo(screen).getToken());
    }
}
