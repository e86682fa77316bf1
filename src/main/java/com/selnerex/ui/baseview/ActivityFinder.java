/*
 * Finds the SupportActivity behind a view's context. It checks the context itself first, then
 * unwraps at most one ContextThemeWrapper.
 */
package com.selnerex.ui.baseview;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

/**
 * @ 类描述：Activity 查找
 */
public class ActivityFinder {

    public static SupportActivity findActivity(View view){
        Context context = view.getContext();
        if (context instanceof SupportActivity) {
            return (SupportActivity) context;
        }
        // Only one level of wrapping is checked, so an activity behind a second wrapper is not
        // found.
        if (context instanceof ContextThemeWrapper) {
            Context baseContext = ((ContextThemeWrapper) context).getBaseContext();
            if (null != baseContext && baseContext instanceof SupportActivity) {
                return (SupportActivity) baseContext;
            }
        }
        // Callers must handle null, for example a view built with an application context.
        return null;
    }
}
