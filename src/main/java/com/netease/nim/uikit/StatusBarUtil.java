package com.netease.nim.uikit;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/**
 * Status bar helpers of the IM kit.
 */
public class StatusBarUtil {

    /**
     * Dark status-bar icons on a light bar. Returns whether the window took the setting.
     */
    public static boolean StatusBarLightMode(Activity activity) {
        Window window = activity == null ? null : activity.getWindow();
        if (window == null) {
            return false;
        }
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
