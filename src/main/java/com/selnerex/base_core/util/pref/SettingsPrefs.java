/*
 * Lazily created singleton over the "settings_prefs" file with the typed accessors of
 * BaseSharedPrefs.
 */
package com.selnerex.base_core.util.pref;

import android.content.Context;

/**
 * Preferences of app settings (file "settings_prefs").
 */
public class SettingsPrefs extends BaseSharedPrefs {
    private static volatile SettingsPrefs sInstance;

    private SettingsPrefs(Context context) {
        super(open(context, "settings_prefs"));
    }

    public static SettingsPrefs getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SettingsPrefs.class) {
                // The volatile field and the second null check inside the lock make sure only one
                // instance is created across threads.
                if (sInstance == null) sInstance = new SettingsPrefs(context);
            }
        }
        return sInstance;
    }
}
