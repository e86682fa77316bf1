package com.selnerex.base_core.util;

import android.content.Context;

import androidx.multidex.MultiDex;

/**
 * Loads the app's secondary dex files into the class loader; called from the application's
 * attachBaseContext before any class of those files is used.
 */
public final class MultiDexUtil {
    private MultiDexUtil() {
    }

    public static void attach(Context context) {
        MultiDex.install(context);
    }
}
