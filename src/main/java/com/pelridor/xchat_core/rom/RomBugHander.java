package com.pelridor.xchat_core.rom;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Works around crashes that come from a phone maker's changes to Android rather than from the app.
 */
public class RomBugHander {

    private static final String TAG = "RomBugHander";
    private static boolean installed;

    /**
     * On vivo phones a list (AbsListView) of the system can throw while laying out; the main loop
     * is kept running past that one crash. Other exceptions and other phones are left alone.
     */
    public static synchronized void initVivoAbsListViewCrashHander() {
        if (installed || !"vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
            return;
        }
        installed = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            while (true) {
                try {
                    Looper.loop();
                    return;
                } catch (RuntimeException e) {
                    if (!isAbsListViewBug(e)) {
                        throw e;
                    }
                    Log.w(TAG, "vivo AbsListView crash skipped", e);
                }
            }
        });
    }

    static boolean isAbsListViewBug(Throwable e) {
        StackTraceElement[] trace = e.getStackTrace();
        return trace.length > 0 && "android.widget.AbsListView".equals(trace[0].getClassName());
    }
}
