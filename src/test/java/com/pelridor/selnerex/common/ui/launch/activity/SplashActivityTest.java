package com.pelridor.selnerex.common.ui.launch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bumptech.glide.request.target.ViewTarget;

import com.live.allo.AppStart;
import com.live.allo.XChatApplication;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.selnerex.common.ui.login.activity.LoginActivity;

import java.lang.reflect.Field;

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
        // The app's crash handler (Crashlytics) passes a crash on to the handler it found, and ends the process
        // when there is none, as in this JVM. Here the process is the JVM that runs every test, so it gets none.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // no saved login (earlier tests in this JVM signed in), and cores made afresh from that
        DemoCache.saveCurrentAccountInfo(new AccountInfo());
        CoreTestServer.resetCores();
        // Glide's view tag is process-wide: earlier tests in this JVM have used it, a fresh process has not
        resetGlideViewTag();
        // what the application posted while starting runs before the launcher opens, as on a device
        shadowOf(Looper.getMainLooper()).idle();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void resetGlideViewTag() throws ReflectiveOperationException {
        Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.set(null, false);
    }
}
