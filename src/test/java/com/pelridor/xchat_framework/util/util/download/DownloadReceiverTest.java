/*
 * Checks that the app's manifest registers a receiver for
 * DownloadManager.ACTION_DOWNLOAD_COMPLETE. A completion broadcast with no download id must not
 * start any activity.
 */
package com.pelridor.xchat_framework.util.util.download;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class DownloadReceiverTest {

    @Test
    public void theManifestJoinsItAndACompletionWithoutAnIdStartsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        assertTrue(shadowOf(app).hasReceiverForIntent(done));

        app.sendBroadcast(done);
        // Idling the main looper delivers the broadcast before the check for started activities
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
