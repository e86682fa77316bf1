package com.pelridor.xchat_core;

import android.content.Context;

/**
 * Entry of the core layer: keeps the application context for code that has no other context at
 * hand and registers the cores with CoreManager.
 */
public class CoreContact {

    /** The application context; null until initCore has run. */
    public static Context mContext;

    public static void initCore(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        CoreRegisterCenter.registerCore();
    }
}
