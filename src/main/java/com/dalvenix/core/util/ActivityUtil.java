package com.dalvenix.core.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Activity clean-up helpers.
 */
public class ActivityUtil {

    private ActivityUtil() {
    }

    /**
     * Once a stopped activity is finishing, the backgrounds of its views drop their callbacks, so
     * that the screen's pictures can be freed before the activity itself is.
     * A stopped activity that stays alive keeps everything.
     */
    public static void recycle(Activity activity) {
        if (activity == null || !activity.isFinishing() || activity.getWindow() == null) {
            return;
        }
        unbindDrawables(activity.getWindow().getDecorView());
    }

    static void unbindDrawables(View view) {
        Drawable background = view.getBackground();
        if (background != null) {
            background.setCallback(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindDrawables(group.getChildAt(i));
            }
        }
    }
}
