package com.netease.nim.uikit.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * Names and avatars of chat partners, from the kit's profile source.
 */
public class UserInfoHelper {

    /** The partner's name, or the account itself when it has none. */
    public static String getUserTitleName(String account, SessionTypeEnum sessionType) {
        UserInfo info = sessionType == SessionTypeEnum.P2P ? NimUIKit.getUserInfoProvider().getUserInfo(account) : null;
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : account;
    }

    /** The partner's avatar url, or null. */
    public static String getUserAvatar(String account, SessionTypeEnum sessionType) {
        UserInfo info = sessionType == SessionTypeEnum.P2P ? NimUIKit.getUserInfoProvider().getUserInfo(account) : null;
        return info == null ? null : info.getAvatar();
    }

    public static void registerObserver(UserInfoObservable.UserInfoObserver observer) {
        UserInfoObservable.registerObserver(observer, true);
    }

    public static void unregisterObserver(UserInfoObservable.UserInfoObserver observer) {
        UserInfoObservable.registerObserver(observer, false);
    }
}
