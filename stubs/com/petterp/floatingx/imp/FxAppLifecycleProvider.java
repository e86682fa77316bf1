// Stand-in for FloatingX (com.petterp.floatingx) imp.FxAppLifecycleProvider: the library's activity-lifecycle
// provider, asked for the activity on top (getTopActivity()); it follows the app's activities once FloatingX is
// installed (follow, a name of the stand-in's own).
package com.petterp.floatingx.imp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public final class FxAppLifecycleProvider implements Application.ActivityLifecycleCallbacks {
    private static final FxAppLifecycleProvider INSTANCE = new FxAppLifecycleProvider();

    private static Application application;
    private static WeakReference<Activity> top = new WeakReference<>(null);
    private static Runnable onTopChanged;

    private FxAppLifecycleProvider() {
    }

    /** The resumed activity on top, or null when none is (or the provider does not follow the app yet). */
    @Nullable
    public static Activity getTopActivity() {
        Activity activity = top.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    /** Starts following the application's activities; onTopChanged runs whenever another one comes on top. */
    public static void follow(Application app, @Nullable Runnable onTopChanged) {
        FxAppLifecycleProvider.onTopChanged = onTopChanged;
        if (application == app) return;
        if (application != null) application.unregisterActivityLifecycleCallbacks(INSTANCE);
        application = app;
        app.registerActivityLifecycleCallbacks(INSTANCE);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        top = new WeakReference<>(activity);
        if (onTopChanged != null) onTopChanged.run();
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (top.get() == activity) top = new WeakReference<>(null);
    }
}
