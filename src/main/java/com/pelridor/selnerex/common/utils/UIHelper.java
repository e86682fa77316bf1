/*
 * Static UI helpers: a foreground check built on ActivityManager, launchers that start the
 * settings, user home page and profile-edit screens with their intent extras, and a login gate
 * that consults IAuthCore. Each launcher builds an explicit intent and calls startActivity on the
 * given context straight away.
 */
package com.pelridor.selnerex.common.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pelridor.selnerex.common.ui.login.activity.LoginActivity;
import com.pelridor.selnerex.common.ui.me.setting.activity.SettingActivity;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.ui.me.user.activity.UserInfoModifyActivity2;
import com.pelridor.selnerex.common.ui.personal.UserHomePageActivity;

import java.util.List;

public class UIHelper {
    private static final String TAG = "UIHelper";

    // 判断APP在前台还是后台
    public static boolean isRunForeground(Context context) {
        String PackageName = "activity";
        if (TextUtils.isEmpty(PackageName)) {
            return true;
        }
        // A missing ActivityManager or process list counts as background.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> runningProcess = activityManager.getRunningAppProcesses();

        if (runningProcess == null)
            return false;

        boolean runProcesseForeground = false;
        boolean isForeground = false;

        // Only the first process whose name equals the app's package name is checked. VISIBLE or
        // FOREGROUND importance marks it as in front, and the loop stops at that match either way.
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcess) {
            if (processInfo.processName.equals(context.getPackageName())) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                        || processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    runProcesseForeground = true;
                }
                break;
            }
        }

        // Asks for at most one task, the top one. Its top activity's package must also be this
        // app's.
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
        PackageName = "";
        if (taskList.size() > 0) {
            ComponentName cn = taskList.get(0).topActivity;
            if (cn != null && !TextUtils.isEmpty(cn.getPackageName())) {
                PackageName = cn.getPackageName();
            }
        }
        // Both tests must pass. For example, process importance VISIBLE with a top activity
        // package of "com.other" still gives false.
        if (runProcesseForeground
                && !TextUtils.isEmpty(PackageName)
                && PackageName.equals(context.getPackageName()))
        {
            isForeground = true;
        }

        return isForeground;
    }

    public static void showSettingAct(Context context) {
        Intent settingAct = new Intent(context, SettingActivity.class);
        context.startActivity(settingAct);
    }

    public static void showWalletAct(Context context) {
    }

    public static void showUserInfoAct(Context context, long uid) {
        Intent userHome = new Intent(context, UserHomePageActivity.class);
        // The uid goes in as a string, e.g. 42 becomes "42".
        userHome.putExtra("queryUid", String.valueOf(uid));
        context.startActivity(userHome);
    }

    public static void showUserInfoEdit(Context context, boolean isNew) {
        // Delegates with selectedTab -1, so the edit screen always receives that extra.
        showUserInfoEdit(context, isNew, -1);
    }

    public static void showUserInfoEdit(Context context, boolean isNew, int selectedTab) {
        Intent userHome = new Intent(context, UserInfoModifyActivity2.class);
        userHome.putExtra("isNew", isNew);
        userHome.putExtra("selectedTab", selectedTab);
        context.startActivity(userHome);
    }

    /**
     * Same as the two-argument form, plus the isMineToHome flag.
     */
    public static void showUserInfoAct(Context context, long uid, boolean isMineToHome) {
        Intent userHome = new Intent(context, UserHomePageActivity.class);
        userHome.putExtra("queryUid", String.valueOf(uid));
        userHome.putExtra("isMineToHome", isMineToHome);
        context.startActivity(userHome);
    }
    /**
     * Same as the two-argument form, plus a selectedTab extra for the home page.
     */
    public static void showUserInfoAct(Context context, long uid, int selectedTab) {
        Intent userHome = new Intent(context, UserHomePageActivity.class);
        userHome.putExtra("queryUid", String.valueOf(uid));
        userHome.putExtra("selectedTab", selectedTab);
        context.startActivity(userHome);
    }

    /**
     * True when a user is logged in (then onLoggedIn runs, if given); otherwise the login screen
     * opens and false comes back.
     */
    public static boolean checkLogin(Context context, @Nullable Runnable onLoggedIn) {
        // The callback runs synchronously before true is returned. When logged out it is neither
        // run nor kept, so the caller has to retry after login.
        if (CoreManager.getCore(IAuthCore.class).isLogin()) {
            if (onLoggedIn != null) onLoggedIn.run();
            return true;
        }
        LoginActivity.start(context);
        return false;
    }
}
