/*
 * Checks how the push service handles an incoming message under Robolectric. A signed-in user gets
 * a notification whose tap opens the web page carried by the push. A signed-out user gets none.
 * Setup readies BasicConfig with the application, then resets and re-registers the cores as the
 * app's start does. Teardown resets the cores again, so no registration carries into later tests.
 */
package com.pelridor.selnerex.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.xchat_core.CoreContact;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.DemoCache;
import com.selnerex.base_core.BasicConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class MyFirebaseMessagingServiceTest {

    @Before
    public void setUp() throws Exception {
        BasicConfig.INSTANCE.init(RuntimeEnvironment.getApplication());
        CoreTestServer.resetCores();
        // Runs after BasicConfig.init, with the same application, so the cores are made against a
        // ready config.
        CoreContact.initCore(RuntimeEnvironment.getApplication()); // the cores are registered at the application's start
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.resetCores();
    }

    /**
     * The gcm.n.title and gcm.n.body entries become the notification's title and text, and
     * "weburl" is the page the tap should open.
     */
    private static RemoteMessage push() {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "New gift");
        bundle.putString("gcm.n.body", "Ann sent you a rose");
        bundle.putString("weburl", "https://example.com/event");
        return new RemoteMessage(bundle);
    }

    private static NotificationManager notifications() {
        // Robolectric's shadow of this manager records each posted notification, which the tests
        // read back.
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aPushForALoggedInUserShowsANotificationThatOpensItsPage() {
        AccountInfo account = new AccountInfo();
        account.setUid(7);
        // Both a uid and an access token are set, so the account counts as signed in.
        account.setAccess_token("token");
        DemoCache.saveCurrentAccountInfo(account);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        service.onMessageReceived(push());
        // Reads the notification posted with id 0, the one this push produced.
        Notification shown = shadowOf(notifications()).getNotification(0);
        assertEquals("New gift", shadowOf(shown).getContentTitle().toString());
        assertEquals("Ann sent you a rose", shadowOf(shown).getContentText().toString());
        assertEquals(CommonWebViewActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // The push's "weburl" value is handed to the web screen as its "url" extra.
        assertEquals("https://example.com/event", shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("url"));
        // the app targets 34: on Android 12 and later a PendingIntent without FLAG_IMMUTABLE throws
        assertTrue(shadowOf(shown.contentIntent).isImmutable());
    }

    @Test
    public void aPushWhileLoggedOutShowsNothing() {
        // An empty AccountInfo is the signed-out state; onMessageReceived must post nothing for
        // it.
        DemoCache.saveCurrentAccountInfo(new AccountInfo());
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(push());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }
}
