package com.pelridor.selnerex.common.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;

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

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        // the click binding's process-wide guard, as a fresh process starts with it
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // the app's start sets this (BaseApp.init); the login screen's view model is made from it
        BaseApp.gContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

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

        screen.onViewClicked(screen.findViewById(R.id.login_stv_phone_login));
        assertNull(shadowOf(screen).getNextStartedActivity());

        terms.performClick();
        // the click binding ignores further clicks until the main looper has run once
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(terms.isSelected());
        screen.onViewClicked(screen.findViewById(R.id.login_stv_phone_login));
        assertEquals(PhoneLoginV2Activity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theServiceTermsOpenInTheWebScreen() {
        LoginActivity screen = open();
        screen.findViewById(R.id.tv_service_agreement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("url").contains("Terms.html"));
    }
}
