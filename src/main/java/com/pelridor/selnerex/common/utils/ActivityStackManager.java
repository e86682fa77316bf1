package com.pelridor.selnerex.common.utils;

import android.app.Activity;
import android.content.Context;

import com.pelridor.selnerex.common.BaseApp;

/**
 * Closes the app's screens, on the stack of created activities that BaseApp keeps.
 */
public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    /** Finishes every open screen of the given class. */
    public void killActivity(Class<?> cls) {
        Context context;
        while ((context = BaseApp.gStack.getActivity(cls)) instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /** Finishes every open screen. */
    public void killAllActivity() {
        BaseApp.gStack.finishAllActivity();
    }

    /** Leaves the app: every screen is finished. */
    public void AppExit() {
        killAllActivity();
    }
}
