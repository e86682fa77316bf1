package com.selnerex.base_core.util.pref;

import android.content.Context;

/**
 * Preferences of the splash screen config (file "splash_prefs").
 */
public class SplashPrefs extends BaseSharedPrefs {
    private static volatile SplashPrefs sInstance;

    private SplashPrefs(Context context) {
        super(open(context, "splash_prefs"));
    }

    public static SplashPrefs getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SplashPrefs.class) {
                if (sInstance == null) sInstance = new SplashPrefs(context);
            }
        }
        return sInstance;
    }

    /** The stored text, or null when there is none. */
    public String get(String key) {
        return getRawString(key);
    }
}
