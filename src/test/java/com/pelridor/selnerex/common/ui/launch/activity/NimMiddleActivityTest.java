/*
 * Checks that NimMiddleActivity, opened from a notification tap, starts SplashActivity with the
 * tap's senderID extra carried over and then finishes itself.
 */
package com.pelridor.selnerex.common.ui.launch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class NimMiddleActivityTest {

    @Test
    public void aNotificationTapWithoutTheMainScreenGoesThroughTheSplashWithItsExtras() {
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), NimMiddleActivity.class);
        tap.putExtra("senderID", "1001");
        // The forward is read right after setup() with no looper idling, so it happens during
        // create through resume.
        NimMiddleActivity screen = Robolectric.buildActivity(NimMiddleActivity.class, tap).setup().get();

        // Robolectric's getNextStartedActivity returns the first screen this activity started.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1001", started.getStringExtra("senderID"));
        assertTrue(screen.isFinishing());
    }
}
