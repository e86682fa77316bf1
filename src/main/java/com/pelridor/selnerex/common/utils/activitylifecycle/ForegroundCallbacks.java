/*
 * Tracks whether the app as a whole is in the foreground by watching activity resume and pause
 * events through a single instance registered on the Application. A resume marks the app
 * foreground at once and cancels any pending check. A pause posts a delayed check that reports
 * background only if no other activity resumed in the meantime. Listeners are told only on an
 * actual change between foreground and background, and they receive a weak reference to the most
 * recently resumed activity. init or a parameterised get must run once before the no-argument get
 * works.
 */
package com.pelridor.selnerex.common.utils.activitylifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellevik.ybutils.utils.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ForegroundCallbacks implements EmptyActivityLifecycleCallbacks {
    private static final String TAG = ForegroundCallbacks.class.getName();
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs the instance; that thread must have a Looper, such as the main thread, or
     * construction throws.
     */
    private Handler handler = new Handler();
    /**
     * The background check currently waiting on the handler, or null; kept so a later resume or
     * pause can cancel it.
     */
    private Runnable check;

    public interface Listener {
        void onAppForeground(WeakReference<Activity> mRef);
        void onAppBackground(WeakReference<Activity> mRef);
    }

    /**
     * Milliseconds a pause must last before the app counts as background; an activity switch
     * normally resumes the next activity within this window.
     */
    private static final long CHECK_DELAY = 200;
    private static ForegroundCallbacks instance;
    private WeakReference<Activity> mRef;
    private List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Starting as not foreground and paused makes the very first resume report a foreground
     * change.
     */
    private boolean foreground = false, paused = true;

    /** 初始化必须在onCreate中，初始化后支持在任意位置注册监听器 */
    public static ForegroundCallbacks init(Application app) {
        // Registers the callbacks only when no instance exists, so repeated init calls return the
        // same instance without registering twice.
        if (instance == null) {
            app.registerActivityLifecycleCallbacks(
                                          instance = new ForegroundCallbacks());
        }

        return instance;
    }

    public static ForegroundCallbacks get(Application app) {
        if (instance == null) init(app);
        return instance;
    }

    /**
     * Lazily initialises from any Context by way of its application context, and throws if that
     * context is not an Application.
     */
    public static ForegroundCallbacks get(Context ctx) {
        if (instance == null) {
            Context appCtx = ctx.getApplicationContext();

            if (appCtx instanceof Application)
                    return init((Application) appCtx);

                throw new IllegalStateException(
                    "Foreground is not initialised and " +
                    "cannot obtain the Application object");
        }

        return instance;
    }

    /**
     * Cannot initialise by itself because it has no Application to register with, so it throws
     * until init or a parameterised get has run.
     */
    public static ForegroundCallbacks get() {
        if (instance == null)
            throw new IllegalStateException(
                "Foreground is not initialised - invoke " +
                "at least once with parameterised init/get");
        return instance;
    }

    public boolean isForeground() {
        return foreground;
    }

    public boolean isBackground() {
        return !foreground;
    }

    public boolean isPaused() {
        return paused;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        mRef = new WeakReference<>(activity);
        paused = false;
        boolean wasBackground = !foreground;
        foreground = true;

        // Cancelling the pending check is what suppresses false background events: if activity A
        // pauses and activity B resumes 50 ms later, A's check never runs and foreground stays
        // true.
        if (check != null) {
                handler.removeCallbacks(check);
                check = null;
        }

        if (wasBackground) {
            log("went foreground");
            for (Listener l : listeners) {
                try {
                    l.onAppForeground(mRef);
                } catch (Exception e) {
                    // A throwing listener is logged and skipped, so the remaining listeners are
                    // still notified.
                    log("Listener threw exception!:" + e.toString());
                }
            }
        } else {
            log("still foreground");
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Only the flag is set here; foreground stays true until the delayed check confirms it.
        paused = true;

        // Removes any older check so only one confirmation is pending at a time.
        if (check != null)
                handler.removeCallbacks(check);

        // 延迟确认，避免Activity切换时误判为进入后台
        handler.postDelayed(
                check = () -> {
                    // Re-reads both flags when the delay ends: a resume during the delay sets
                    // paused to false, and an earlier background report already cleared
                    // foreground, so in either case no event fires.
                    if (foreground && paused) {
                        foreground = false;
                        log("went background");

                        for (Listener l : listeners) {
                            try {
                                l.onAppBackground(mRef);
                            } catch (Exception ex) {
                                log("Listener threw exception!:" + ex.toString());
                            }
                        }
                    } else {
                        log("still foreground");
                    }
                }, CHECK_DELAY);
    }

    /** 返回当前Activity，如果触发{@link ForegroundCallbacks}回调之后，
     * 在未收到{@link #onActivityPaused}时执行该方法，因下一个Activity
     * 的{@link #onActivityResumed}已执行而变成了下一个Activity。 */
    @Nullable public Activity currentActivity() {
        // Null if no activity has resumed yet or the activity has been garbage collected.
        return mRef != null ? mRef.get() : null;
    }

    private void log(String msg) {
        LogUtil.d(TAG, msg);
    }
}
