/*
 * Finds the current process's name and tells whether it is the app's main process, the one whose
 * name equals the package name.
 */
package com.selnerex.base_core.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

/**
 * Which process of the app this is.
 */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    /** True in the app's main process (named like the package). */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }

    public static String getProcessName(Context context) {
        // From Android P the platform reports the name directly, so the activity manager lookup is
        // skipped.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) return Application.getProcessName();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
                // Matches this process by its pid among the running processes.
                if (p.pid == Process.myPid()) return p.processName;
            }
        }
        // Falls back to the package name when no entry matches, so isMainProcess then reports
        // true.
        return context.getPackageName();
    }
}
