/*
 * Posts notifications through the NotificationX helper and reads them back from Robolectric's
 * shadow NotificationManager. The helper is inited with the application before each show. A
 * successful show returns true and posts a notification under the given id with the built title,
 * text, channel and auto-cancel flag. With notifications turned off, the show returns false and
 * nothing is posted.
 */
package com.ellevik.ybutils.utils.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.pelridor.selnerex.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotificationXTest {

    @Test
    public void showNotificationPostsTitleAndTextOnItsChannel() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationX.get().init(app);
        // Id 7 is the key used below to fetch the posted notification.
        boolean shown = NotificationX.get().showNotification(app, 7,
                new NotificationBuild("room_invite").setSmallIcon(R.drawable.ic_def_notify_small_icon)
                        .setTitle("Ann").setContent("joined your room").setAutoCancel(true));
        assertTrue(shown);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(7);
        assertEquals("Ann", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("joined your room", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The channel id passed to NotificationBuild must end up on the posted notification.
        assertEquals("room_invite", n.getChannelId());
        // Auto-cancel must set the FLAG_AUTO_CANCEL bit in the notification's flags.
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
    }

    @Test
    public void nothingIsShownWhenNotificationsAreOff() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationX.get().init(app);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Turning notifications off for the app must make showNotification return false.
        shadowOf(nm).setNotificationsEnabled(false);
        assertFalse(NotificationX.get().showNotification(app, 8, new NotificationBuild("c").setTitle("x")));
        assertEquals(0, shadowOf(nm).size());
    }
}
