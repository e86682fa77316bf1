/*
 * Tests that LaunchLoadDexActivity waits for LaunchLoadDex.onCreateLastByApplication, and only
 * then starts the class named in its nextClass extra and finishes. Without that extra it neither
 * starts anything nor finishes, even once that call has run. The open helper builds the activity
 * through the full setup lifecycle, with the extra added when it is given.
 */
package com.pelridor.selnerex.common.ui.launch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pelridor.selnerex.common.utils.LaunchLoadDex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class LaunchLoadDexActivityTest {

    private static ActivityController<LaunchLoadDexActivity> open(String next) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchLoadDexActivity.class);
        // A null next leaves the extra out entirely, which is the case the second test covers.
        if (next != null) intent.putExtra("nextClass", next);
        return Robolectric.buildActivity(LaunchLoadDexActivity.class, intent).setup();
    }

    @Test
    public void loadScreenOpensTheScreenItNamesOnceTheAppIsReady() {
        // Activity's own class name serves as the next screen, so the started intent's component
        // can be compared by name.
        LaunchLoadDexActivity screen = open(Activity.class.getName()).get();
        shadowOf(Looper.getMainLooper()).idle();
        // Before the readiness call the screen stays open and starts nothing, even after the
        // looper has drained.
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // This call is the readiness signal. Draining afterwards runs whatever it posted to the
        // main thread.
        LaunchLoadDex.onCreateLastByApplication();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutANextScreenTheLoadScreenStays() {
        LaunchLoadDexActivity screen = open(null).get();
        // Readiness is signalled here too, so staying open can only come from the missing extra.
        LaunchLoadDex.onCreateLastByApplication();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}
