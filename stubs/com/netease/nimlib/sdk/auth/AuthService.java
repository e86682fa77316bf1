// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.LocalNim;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

/**
 * Stand-in for the NetEase NIM SDK's AuthService: logs an account of this process in and out.
 * A login needs a non-empty account and token (the app's server issued the token; there is no
 * IM server here to check it further). Each change of status goes to the online-status
 * observers of the account concerned.
 */
public class AuthService {

    AuthService() {
    }

    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
            return new AbortableFuture<>(302, null, null);
        }
        String previous = LocalNim.account();
        if (previous != null && !previous.equals(info.getAccount())) {
            logout();
        }
        LocalNim.setLogin(info.getAccount(), StatusCode.LOGINING);
        observer().onlineStatus.notifyAccount(info.getAccount(), StatusCode.LOGINING);
        LocalNim.setLogin(info.getAccount(), StatusCode.LOGINED);
        observer().onlineStatus.notifyAccount(info.getAccount(), StatusCode.LOGINED);
        return new AbortableFuture<>(200, info, null);
    }

    public void logout() {
        String account = LocalNim.account();
        if (account == null) {
            return;
        }
        LocalNim.setLogin(account, StatusCode.UNLOGIN);
        observer().onlineStatus.notifyAccount(account, StatusCode.UNLOGIN);
        LocalNim.setLogin(null, StatusCode.UNLOGIN);
    }

    private static AuthServiceObserver observer() {
        return NIMClient.getService(AuthServiceObserver.class);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
