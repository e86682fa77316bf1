/*
 * Static holder for the application context, a shared Gson that leaves HTML characters unescaped,
 * and the global ActivityStack. init must run first with the Application: it stores the context
 * that getHomeLiveTagID and ActivityStack.getTopContext read, sets up EventHelper, starts
 * ModulesInit and registers lifecycle callbacks that keep gStack in step with activities. Until
 * init runs, gContext is null and getHomeLiveTagID throws a NullPointerException.
 */
package com.pelridor.selnerex.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.selnerex.base_core.BasicConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalvenix.core.util.ActivityUtil;

import app.event.helper.EventHelper;

public class BaseApp {

    public static Application gContext;
    public static Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    public static ActivityStack gStack = new ActivityStack();
    private static int MIAOMIAO_HOME_LIVE_TAG_ID = 4;
    private static int MIAOBO_HOME_LIVE_TAG_ID = 3;

    private static int MIAOBO_HOME_HOT_TAG_ID = 1;
    private static int MIAOBOSTAR_HOME_HOT_TAG_ID = 2;

    /**
     * Returns the fixed value 2.
     */
    public static int getHomeHotTagID() {
        return MIAOBOSTAR_HOME_HOT_TAG_ID;
    }

    /**
     * Chosen by package name: a name containing "miaomiao" gives 4, and any other name gives 3.
     */
    public static int getHomeLiveTagID() {
        String packageName = gContext.getApplicationInfo().packageName;
        if (packageName.contains("miaomiao")) {
            return MIAOMIAO_HOME_LIVE_TAG_ID;
        }

        return MIAOBO_HOME_LIVE_TAG_ID;
    }

    public static void init(Application context) {
        gContext = context;
        // EventHelper is set up before ModulesInit, whose module registration reports its
        // exceptions through EventHelper.
        EventHelper.init(BasicConfig.INSTANCE);

        ModulesInit.getInstance().init();
        registerActivityLifecycleLog();
    }

    private static void registerActivityLifecycleLog() {
        gContext.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Creation order sets the stack order that ActivityStack relies on for its newest
                // entry.
                gStack.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                gStack.remove(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                gStack.onPause(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                gStack.onResume(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Paired with onStop, so getStartActivityNum gives the number of activities
                // started and not yet stopped.
                gStack.onStart();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                gStack.onStop();
                ActivityUtil.recycle(activity);
            }
        });
    }
}
