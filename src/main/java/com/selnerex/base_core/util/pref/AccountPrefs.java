/*
 * Lazily created singleton over the "account_prefs" file, using the typed text-backed reads and
 * writes of BaseSharedPrefs.
 */
package com.selnerex.base_core.util.pref;

import android.content.Context;

/**
 * Preferences of the signed-in account (uid, last main page) (file "account_prefs").
 */
public class AccountPrefs extends BaseSharedPrefs {
    private static volatile AccountPrefs sInstance;

    private AccountPrefs(Context context) {
        super(open(context, "account_prefs"));
    }

    public static AccountPrefs getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AccountPrefs.class) {
                // Double-checked locking on the volatile field builds one instance; later calls
                // ignore their context, and open takes the application context.
                if (sInstance == null) sInstance = new AccountPrefs(context);
            }
        }
        return sInstance;
    }
}
