package com.pelridor.selnerex.common.ui.launch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.live.allo.AppStart;
import com.live.allo.XChatApplication;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.selnerex.common.ui.login.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program's start: the manifest's application, then the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void tearDown() throws ReflectiveOperationException {
        AppStart.end();
    }

    @Test
    public void startWithoutASavedLoginGoesToTheLoginScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof XChatApplication);
        AppStart.begin();
        // no saved login (earlier tests in this JVM signed in), and cores made afresh from that
        DemoCache.saveCurrentAccountInfo(new AccountInfo());
        CoreTestServer.resetCores();
        // what the application posted while starting runs before the launcher opens, as on a device
        shadowOf(Looper.getMainLooper()).idle();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
