/*
 * Lazily created singleton over the "agency_prefs" file, reading and writing through
 * BaseSharedPrefs.
 */
package com.selnerex.base_core.util.pref;

import android.content.Context;

/**
 * Preferences of agency and per-user notice state (file "agency_prefs").
 */
public class AgencyPrefs extends BaseSharedPrefs {
    private static volatile AgencyPrefs sInstance;

    private AgencyPrefs(Context context) {
        super(open(context, "agency_prefs"));
    }

    public static AgencyPrefs getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AgencyPrefs.class) {
                // Only the first caller's context is used to open the file; open takes its
                // application context, so an activity is not kept.
                if (sInstance == null) sInstance = new AgencyPrefs(context);
            }
        }
        return sInstance;
    }
}
