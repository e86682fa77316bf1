package com.netease.nim.uikit.session.module;

import android.app.Activity;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * One open chat: the screen it lives in, the other side (account and session type) and the
 * proxy that sends into it.
 */
public class Container {

    public final Activity activity;
    public final String account;
    public final SessionTypeEnum sessionType;
    public final ModuleProxy proxy;

    public Container(Activity activity, String account, SessionTypeEnum sessionType, ModuleProxy proxy) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Whether the current user (uid) may send into this chat: not to itself, and not to an
     * account it has blocked.
     */
    public boolean hasSendMessage(String currentUid) {
        return !TextUtils.isEmpty(account) && !account.equals(currentUid)
                && !NIMClient.getService(FriendService.class).isInBlackList(account);
    }
}
