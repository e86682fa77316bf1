/*
 * Decides whether the user may post content of type "1" or "2", showing a long toast and returning
 * true when blocked. A type is blocked if any of these holds: the global flag is set, the banned
 * map marks "0", the type's own static flag is set, or the map marks the type's key.
 */
package com.selnerex.base_core.util;

import com.selnerex.base_core.coremanager.AppInfoCore;
import com.selnerex.base_core.coremanager.CoreManager;

public class ContentBanUtil {

    public static boolean bannedFlagTwo;
    public static boolean bannedFlagOne;
    public static boolean globalBanFlag;

    private static boolean checkBanned(String type, boolean flag) {
        boolean typeTwoStatus = CoreManager.getCore(AppInfoCore.class).getBannedMap().isBanned(type);
        if (isGloballyBanned() || flag || typeTwoStatus) {
            ToastUtil.showLongDefault("亲，由于您的发言违反了平台绿色公约，若有异议请联系客服");
            return true;
        }
        return false;
    }

    private static boolean isGloballyBanned() {
        boolean a0 = CoreManager.getCore(AppInfoCore.class).getBannedMap().isBanned("0");
        return globalBanFlag || a0;
    }

    public static boolean checkBannedTypeTwo() {
        return checkBanned("2", bannedFlagTwo);
    }

    public static boolean checkBannedTypeOne() {
        return checkBanned("1", bannedFlagOne);
    }

}
