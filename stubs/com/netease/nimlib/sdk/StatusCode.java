package com.netease.nimlib.sdk;

/** Stand-in for the NetEase NIM SDK's StatusCode: the login state of this process's account. */
public enum StatusCode {
    UNLOGIN("not logged in"),
    LOGINING("logging in"),
    LOGINED("logged in"),
    KICKOUT("logged in elsewhere"),
    PWD_ERROR("wrong account or token");

    private final String desc;

    StatusCode(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /** Only a plain logged-out state is worth logging in again for; a kick-out is not. */
    public boolean shouldReLogin() {
        return this == UNLOGIN;
    }
}
