/*
 * Keeps a process-wide instance with two lists. The open-activities list is filled by lifecycle
 * callbacks registered in init. The exit list is filled by explicit addExitStack calls. Destroyed
 * activities leave both lists. All access goes through the instance's lock. exitKeep copies both
 * lists under that lock and then finishes activities outside it. reStartApp launches a fresh task
 * before finishing what remains. Activities created before init are never in the open list.
 */
package com.ellevik.ybutils.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities (tracked from init on) and the ones that joined the exit
 * stack, to ask whether one is open, close all but one, or restart the app.
 */
public final class StackManage {
    /**
     * Created eagerly with the class, so get() needs no locking.
     */
    private static final StackManage INSTANCE = new StackManage();

    /**
     * Every activity created since init, in creation order, until it is destroyed.
     */
    private final List<Activity> mActivities = new ArrayList<>();
    private final List<Activity> mExitStack = new ArrayList<>();
    private boolean isInit;

    private StackManage() {
    }

    public static StackManage get() {
        return INSTANCE;
    }

    /** Starts tracking the activities of the application; later calls do nothing. */
    public synchronized void init(@NonNull Application app) {
        // A second registration would add every activity twice, so only the first call registers.
        if (isInit) return;
        isInit = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle state) {
                // Uses the same lock as the synchronized methods, so list changes never interleave
                // with their reads.
                synchronized (StackManage.this) {
                    mActivities.add(activity);
                }
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                synchronized (StackManage.this) {
                    mActivities.remove(activity);
                    // Dropped from both lists, so neither keeps a destroyed activity.
                    mExitStack.remove(activity);
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }
        });
    }

    public synchronized boolean isHaveExistActivity(Class<? extends Activity> cls) {
        for (Activity a : mActivities) {
            // Needs the exact class, so subclasses do not match; activities already finishing
            // count as closed.
            if (a.getClass() == cls && !a.isFinishing()) return true;
        }
        return false;
    }

    public synchronized void addExitStack(Activity activity) {
        // Null and duplicates are ignored.
        if (activity != null && !mExitStack.contains(activity)) mExitStack.add(activity);
    }

    public synchronized void removeExitStack(Activity activity) {
        mExitStack.remove(activity);
    }

    /** Finishes every open activity except keep. */
    public void exitKeep(@Nullable Activity keep) {
        List<Activity> all;
        synchronized (this) {
            // Copied under the lock, then finished outside it, so the lists can change while
            // activities are being finished.
            all = new ArrayList<>(mActivities);
            // Exit-list entries absent from the open list (for example, added before init) are
            // finished too.
            for (Activity a : mExitStack) if (!all.contains(a)) all.add(a);
        }
        for (Activity a : all) {
            // With keep null, every listed activity is finished.
            if (a != keep && !a.isFinishing()) a.finish();
        }
    }

    /** Closes every activity and starts the app again at the given (launch) activity. */
    public void reStartApp(@NonNull Activity from, @NonNull Class<? extends Activity> launch) {
        Intent intent = new Intent(from, launch);
        // Starts the launch activity as the root of a new task and clears the task's existing
        // activities.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        from.startActivity(intent);
        // Then finishes any tracked activity still open.
        exitKeep(null);
    }
}
