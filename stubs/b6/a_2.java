// Stand-in for FloatingX (com.petterp.floatingx): b6.a_2 is the decompiled name under which the project asks the
// library's activity-lifecycle provider for the activity on top (a.a()); it follows the app's activities once
// FloatingX is installed.
package b6;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public final class a_2 implements Application.ActivityLifecycleCallbacks {
    public static final a_2 a = new a_2();

    private Application application;
    private WeakReference<Activity> top = new WeakReference<>(null);
    private Runnable onTopChanged;

    private a_2() {
    }

    /** The resumed activity on top, or null when none is (or the provider does not follow the app yet). */
    @Nullable
    public Activity a() {
        Activity activity = top.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    /** Starts following the application's activities; onTopChanged runs whenever another one comes on top. */
    public void follow(Application app, @Nullable Runnable onTopChanged) {
        this.onTopChanged = onTopChanged;
        if (application == app) return;
        if (application != null) application.unregisterActivityLifecycleCallbacks(this);
        application = app;
        app.registerActivityLifecycleCallbacks(this);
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
