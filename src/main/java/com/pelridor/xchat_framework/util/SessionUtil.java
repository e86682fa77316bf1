package com.pelridor.xchat_framework.util;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pelridor.xchat_core.DemoCache;
import com.selnerex.base_core.BasicConfig;

/** The IM account of this device's signed-in user. */
public final class SessionUtil {
    private SessionUtil() {
    }

    /** The IM account of the saved login, or null when no one is signed in. */
    public static String getCurrentAccount() {
        LoginInfo info = DemoCache.readLoginInfo(BasicConfig.INSTANCE.getAppContext());
        return info == null ? null : info.getAccount();
    }

    /**
     * The IM account that sends moment notifications (likes, comments). No configuration of this
     * tree names it, so it is null until one is set with {@link #setMomentOfficialAccount}.
     */
    public static String getMomentOfficialAccount() {
        return sMomentOfficialAccount;
    }

    public static void setMomentOfficialAccount(String account) {
        sMomentOfficialAccount = account;
    }

    private static String sMomentOfficialAccount;
}
