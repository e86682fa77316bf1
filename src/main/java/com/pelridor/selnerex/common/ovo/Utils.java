/*
 * Small static helpers for one-to-one calls. They read the logged-in user to pick a default gender
 * and area id, returning -1 when the value is unknown, and they test whether a session involves a
 * given uid.
 */
package com.pelridor.selnerex.common.ovo;

import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.ovo.BaseOvo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

public class Utils {
    public final static int VALUE_INVALID = -1;

    @Nullable
    private static UserInfo getCurrentUser() {
        // Falls back to the cached current user when the user core has no cached login info; it
        // may still return null.
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        return userInfo == null ? DemoCache.getCurrentUserInfo() : userInfo;
    }

    public static int defGender() {
        UserInfo userInfo = getCurrentUser();
        // Returns 1 when the user's gender is 2 and 2 for any other value; for example gender 1
        // gives 2. With no user it returns -1.
        return userInfo != null ? (userInfo.getGender() == 2 ? 1 : 2) : VALUE_INVALID;
    }

    public static int defAreaId() {
        UserInfo userInfo = getCurrentUser();
        // Returns -1 either when there is no user or when the user has no area.
        return userInfo != null ? (userInfo.getArea() != null ? userInfo.getArea().getId() : VALUE_INVALID) : VALUE_INVALID;
    }

    public static boolean isCurrentSession(@Nullable BaseOvo ovo, long uid) {
        if (ovo == null) return false;
        // True when the uid matches either the sender or the receiver; a null side never matches.
        return (ovo.getFrom() != null && ovo.getFrom().getUid() == uid) ||
                (ovo.getTo() != null && ovo.getTo().getUid() == uid);
    }
}
