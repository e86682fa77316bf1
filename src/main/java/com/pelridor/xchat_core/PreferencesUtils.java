package com.pelridor.xchat_core;

import android.content.Context;
import android.content.SharedPreferences;

import com.selnerex.base_core.BasicConfig;

/**
 * Small flags of the core kept in the app's shared preferences.
 */
public class PreferencesUtils {

    private static final String PREFS = "xchat_core_prefs";
    private static final String KEY_FIRST_QQ = "first_qq";

    private static SharedPreferences prefs() {
        Context context = CoreContact.mContext != null ? CoreContact.mContext : BasicConfig.INSTANCE.getAppContext();
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Marks whether the next third-party (QQ) login is a first one on this device. */
    public static void setFristQQ(boolean first) {
        prefs().edit().putBoolean(KEY_FIRST_QQ, first).apply();
    }

}
