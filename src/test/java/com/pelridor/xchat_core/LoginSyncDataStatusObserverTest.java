/*
 * Logs an IM account in and out through the NIM AuthService and checks that the
 * LoginSyncDataStatusObserver singleton reports sync completed while logged in and not completed
 * after logout.
 */
package com.pelridor.xchat_core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginSyncDataStatusObserverTest {

    @Test
    public void syncIsCompletedWhileTheImAccountIsLoggedIn() {
        LoginSyncDataStatusObserver observer = LoginSyncDataStatusObserver.getInstance();
        // Registered before login, so the status changes that the login triggers can reach the
        // observer.
        observer.registerLoginSyncDataStatus(true);
        AuthService auth = NIMClient.getService(AuthService.class);

        auth.login(new LoginInfo("10001", "token"));
        // Idling the main looper lets posted status callbacks run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(observer.isSyncCompleted());

        auth.logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(observer.isSyncCompleted());
        // Unregisters, since the singleton outlives this test.
        observer.registerLoginSyncDataStatus(false);
    }
}
