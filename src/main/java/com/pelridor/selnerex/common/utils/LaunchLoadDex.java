/*
 * Coordinates a launch activity that installs MultiDex and then hands off to a next activity.
 * onCreateByLaunchActivity keeps the activity weakly and the callback and next class name in
 * static fields, then posts the install through the shared handler's postAsync.
 * onCreateLastByApplication later reads that same static state, runs the callback, starts the next
 * activity and finishes the launch one. The second call does nothing unless the first has run and
 * the activity is still reachable.
 */
package com.pelridor.selnerex.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.multidex.MultiDex;

import com.selnerex.base_core.util.MultiDexUtil;
import com.pelridor.selnerex.common.ui.launch.activity.LaunchLoadDexActivity;
import com.ellevik.ybutils.utils.AppUtil;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.lang.ref.WeakReference;

public class LaunchLoadDex {
    /**
     * Key of the flag written after a successful install; it lives in a preferences file named by
     * AppUtil.getVerName, so each value of that name has its own flag.
     */
    private static final String SP_OPT_DEX = "optMultiDexConfig";
    /**
     * Static and shared between the two onCreate calls, so a later launch activity overwrites an
     * earlier one's callback and target.
     */
    private static Runnable dealRun;
    private static String nextClass;
    /**
     * Weak, so the launch activity can be collected; the hand-off then finds null and stops.
     */
    private static WeakReference<Activity> wrActivity;
    private static final Handler handler = HandlerManage.create();

    @ColorRes private int colorResId;
    @DrawableRes private int drawableResId;
    private final String nextActivity, launchActivity;
    private final Context context;

    private LaunchLoadDex(@NonNull Context context, @NonNull Class<? extends Activity> launch,
                          @Nullable Class<? extends Activity> next) {
        this(context, launch.getName(), next == null ? null : next.getName());
    }

    private LaunchLoadDex(@NonNull Context context, @NonNull String launch,
                          @Nullable String next) {
        this.context        = context;
        launchActivity      = launch;
        nextActivity        = next;
    }

    public static LaunchLoadDex launch(
            @NonNull Context context, @NonNull Class<? extends Activity> launch) {
        return launch(context, launch, null);
    }

    public static LaunchLoadDex launch(
            @NonNull Context context, @NonNull Class<? extends Activity> launch,
            @Nullable Class<? extends Activity> next) {
        return new LaunchLoadDex(context, launch, next);
    }

    public static LaunchLoadDex launch(
            @NonNull Context context, @NonNull String launch) {
        return launch(context, launch, null);
    }

    public static LaunchLoadDex launch(
            @NonNull Context context, @NonNull String launch,
            @Nullable String next) {
        return new LaunchLoadDex(context, launch, next);
    }

    public static LaunchLoadDex launchDefault(
            @NonNull Context context,
            @Nullable Class<? extends Activity> next) {
        return launchDefault(context, next == null ? null : next.getName());
    }

    public static LaunchLoadDex launchDefault(
            @NonNull Context context,
            @Nullable String next) {
        return launch(context, LaunchLoadDexActivity.class.getName(), next);
    }

    public static void onCreateByLaunchActivity(
            @NonNull Activity activity, @NonNull Runnable run) {
        onCreateByLaunchActivity(activity, null, run);
    }

    public static void onCreateByLaunchActivity(
            @NonNull Activity activity, @Nullable String next, @NonNull Runnable run) {
        // This state must be set before onCreateLastByApplication's posted work runs, or that work
        // finds no activity and returns.
        wrActivity  = new WeakReference<>(activity);
        dealRun     = run;
        nextClass   = next;
        handler.postAsync(() -> {
            try {
                long time = System.currentTimeMillis();
                MultiDex.install(activity.getApplication());
                LogUtil.i("TAG",
                        "LaunchLoadDex.loadDex -> end time:" +
                        (System.currentTimeMillis() - time)
                );
                // The flag is written only if install returns without throwing. commit finishes
                // the write before the task ends, and a failure is logged and leaves the flag
                // unset.
                activity.getSharedPreferences(
                        AppUtil.getVerName(activity), Context.MODE_MULTI_PROCESS
                ).edit().putBoolean(SP_OPT_DEX, true).commit();
            }catch (Exception e) {
                LogUtil.e("TAG", "LaunchLoadDex.loadDex -> e:" + e.getLocalizedMessage());
            }
        });
    }

    public static void onCreateLastByApplication() {
        handler.post(() -> {
            Activity act = wrActivity == null ? null : wrActivity.get();
            if (act == null) return;
            // The callback runs even with no next class, in which case the launch activity is left
            // open.
            if (dealRun != null) dealRun.run();
            if (nextClass == null) return;

            //启动
            try {
                // An unknown class name becomes a RuntimeException here, so finish and the
                // reference clear are skipped.
                act.startActivity(new Intent(act, Class.forName(nextClass)));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            act.finish();
            // Only the weak reference is cleared; dealRun and nextClass keep their values until
            // the next onCreateByLaunchActivity.
            wrActivity.clear();
        });
    }

    private boolean checkOptDex(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                AppUtil.getVerName(context), Context.MODE_MULTI_PROCESS
        );
        // True means no completed install is recorded: null preferences, or the flag absent or
        // false.
        return sp == null || !sp.getBoolean(SP_OPT_DEX, false);
    }

    public void attachBaseContext(Application app) {
        MultiDexUtil.attach(app);
    }

    /**
     * 设置加载背景颜色
     * @param colorResId 颜色 ID
     */
    public LaunchLoadDex setColorResId(int colorResId) {
        this.colorResId = colorResId;
        return this;
    }

    /**
     * 设置加载背景图片
     * @param resId 图片资源 ID
     */
    public LaunchLoadDex setDrawableResId(@DrawableRes int resId) {
        this.drawableResId = resId;
        return this;
    }
}
