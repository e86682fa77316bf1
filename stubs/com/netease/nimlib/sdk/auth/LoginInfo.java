// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

/** Stand-in for the NetEase NIM SDK's LoginInfo: the account and token an IM login uses. */
public class LoginInfo implements Serializable {

    private final String account;
    private final String token;
    private boolean newUser;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }
}
