/*
 * Two overloads with the same body. Each fetches the cached logged-in user from IUserCore and,
 * only when a user is cached and IUserCore reports it as new, calls getChargeNum on it.
 */
package com.pelridor.selnerex.common.utils;

import android.content.Context;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

public class NewAndOldUserEventUtils {

    public static void onCommonTypeEvent(Context context, String eventId) {
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        // The null check comes first, so isNewUser is never asked about a missing user.
        if (userInfo != null && CoreManager.getCore(IUserCore.class).isNewUser(userInfo)) {
            userInfo.getChargeNum();
        }
    }

    public static void onCommonTypeEvent(Context context, String eventId, String page) {
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (userInfo != null && CoreManager.getCore(IUserCore.class).isNewUser(userInfo)) {
            userInfo.getChargeNum();
        }
    }
}
