package com.pelridor.selnerex.common.utils;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.pelridor.selnerex.common.BaseApp;

/**
 * Activity state helpers.
 */
public class ActivityUtils {

    private ActivityUtils() {
    }

    /** Whether the activity is the one in front (resumed) and not finishing. */
    public static boolean isForeground(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (activity instanceof LifecycleOwner) {
            return ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        }
        return BaseApp.gStack.getTopActivity() == activity;
    }
}
