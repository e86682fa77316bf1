/*
 * Spaces out splash fetches with a process-wide timestamp: isOk returns true only when more than
 * 30 seconds have passed since the last recorded pull, and it records the current time in that
 * case.
 */
package com.pelridor.selnerex.common.ui.launch.activity;

public class SplashHelper {
    public static final long INTERVAL_MS = 30_000L;
    private static long lastPullTime;

    private SplashHelper(){}

    public static boolean isOk(){
        boolean ok = System.currentTimeMillis() - lastPullTime > INTERVAL_MS;
        if (ok) {
            update();
        }
        return ok;
    }

    public static void update(){
        lastPullTime = System.currentTimeMillis();
    }
}
