// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.LocalObservers;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

/** Stand-in for the NetEase NIM SDK's AuthServiceObserver: watches the login status. */
public class AuthServiceObserver {

    final LocalObservers<StatusCode> onlineStatus = new LocalObservers<>();

    AuthServiceObserver() {
    }

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        onlineStatus.register(observer, register);
    }
}
