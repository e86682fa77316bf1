package com.pelridor.xchat_core;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

/**
 * Follows the IM login: while the IM account is logging in its data is still being synced; once
 * logged in the sync counts as completed.
 */
public class LoginSyncDataStatusObserver {

    private static final LoginSyncDataStatusObserver INSTANCE = new LoginSyncDataStatusObserver();

    private volatile boolean syncCompleted;

    private final Observer<StatusCode> statusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code == StatusCode.LOGINED) {
                syncCompleted = true;
            } else if (code == StatusCode.LOGINING || code == StatusCode.UNLOGIN) {
                syncCompleted = false;
            }
        }
    };

    private LoginSyncDataStatusObserver() {
    }

    public static LoginSyncDataStatusObserver getInstance() {
        return INSTANCE;
    }

    /** Starts (true) or stops (false) following the IM login state. */
    public void registerLoginSyncDataStatus(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, register);
    }

    public boolean isSyncCompleted() {
        return syncCompleted;
    }
}
