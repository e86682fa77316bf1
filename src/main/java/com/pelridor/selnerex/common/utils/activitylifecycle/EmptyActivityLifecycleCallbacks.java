/*
 * Supplies empty default bodies for all seven Application.ActivityLifecycleCallbacks methods, so
 * an implementing class overrides only the lifecycle events it cares about and the rest do
 * nothing; ForegroundCallbacks uses it to handle just resume and pause.
 */
package com.pelridor.selnerex.common.utils.activitylifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 空的Activity生命周期回调，不需要每次重写这么多空方法
 */
public interface EmptyActivityLifecycleCallbacks extends Application.ActivityLifecycleCallbacks {

    @Override default void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {}
    @Override default void onActivityStarted(@NonNull Activity activity) {}
    @Override default void onActivityResumed(@NonNull Activity activity) {}
    @Override default void onActivityPaused(@NonNull Activity activity) {}
    @Override default void onActivityStopped(@NonNull Activity activity) {}
    @Override default void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {}
    @Override default void onActivityDestroyed(@NonNull Activity activity) {}
}
