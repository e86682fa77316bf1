/*
 * Provides one process-wide entry point that creates and shows ToastX toasts, with many overloads
 * that all lead to makeText and then show. A caller may pass a Build; when it passes none or null,
 * the shared default Build held here is used. All toasts share a single Handler created once from
 * HandlerManage. After initLifecycle registers an activity lifecycle callback, toasts whose Build
 * asks to cancel on destroy are kept in a list. When any activity is destroyed, all of them are
 * cancelled and forgotten.
 */
package com.ellevik.ybutils.utils.toast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * ToastUtil
 *
 * 该工具已初始化默认配置，因此无需在App启动时调用初始化
 *
 * 如需在Activity被销毁时取消显示Toast需要在App任何地方调用：
 *
 * {@link #initLifecycle(Application)}
 *
 * 进行注册
 */
@SuppressWarnings({"UnusedReturnValue","UnusedDeclaration"})
public class ToastManage {
    // Static and shared by every ToastX made here, so show and cancel calls from all toasts go
    // through the same handler.
    private static final Handler mHandler = HandlerManage.create();
    // Copy-on-write, so the destroy callback can iterate a snapshot while other threads add
    // toasts. Entries stay here until some activity is destroyed.
    private final List<ToastX> mShownList = new CopyOnWriteArrayList<>();
    // Set once initLifecycle has registered the callback that clears mShownList.
    private volatile boolean mLifecycleInited;
    // Default used whenever a caller passes no Build or null; setBuild replaces it.
    private Build mBuild = new Build();
    //获取实例
    public static ToastManage get() {
        // The holder class is initialized on the first call, so the JVM's class-initialization
        // rules create the instance lazily and exactly once.
        return SingletonHolder.instance;
    }
    private ToastManage() { }
    private ToastX newToastX(@NonNull Context context, int duration, @Nullable Build build) {
        // Falls back to the shared default, so the new toast reads whatever that default holds at
        // this moment.
        if (build == null) build = mBuild;
        ToastX toast = new ToastX(context, mHandler, build)
                .setDuration(duration);
        // Toasts made before initLifecycle, or whose Build turns cancelOnDestroy off, are never
        // tracked, so the callback never cancels them.
        if (mLifecycleInited && build.isCancelOnDestroy())
            mShownList.add(toast);
        return toast;
    }
    public Build getBuild() {
        return mBuild;
    }
    // Sets the flag before registering, so tracking starts at once. Each call registers another
    // callback. Each callback cancels all tracked toasts when any activity is destroyed, not only
    // the activity that created them.
    public ToastManage initLifecycle(Application app) {
        mLifecycleInited = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) { }
            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (mShownList.size() == 0)return;
                for(ToastX t : mShownList){
                    // Each cancel is guarded on its own, so one failure does not stop the
                    // remaining toasts from being cancelled.
                    try {
                        if (t != null) t.cancel();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Cleared after the loop so the list does not hold toasts that were already
                // cancelled.
                mShownList.clear();
            }
            @Override
            public void onActivityPaused(@NonNull Activity activity) { }
            @Override
            public void onActivityResumed(@NonNull Activity activity) { }
            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) { }
            @Override
            public void onActivityStarted(@NonNull Activity activity) { }
            @Override
            public void onActivityStopped(@NonNull Activity activity) { }
        });
        return this;
    }
    /** 长吐司 */
    public void showToastForLong(@NonNull Context ctx, CharSequence text, @Nullable Build build) {
        showToast(ctx, text, ToastX.LENGTH_LONG, build);
    }
    /** 吐司 */
    public void showToast(@NonNull Context ctx, @StringRes int resId, int duration, @Nullable Build build) {
        // Resolves the string from ctx before delegating, so an unknown resource id fails here
        // rather than inside the toast.
        showToast(ctx, ctx.getString(resId), duration, build);
    }
    /** 长吐司 */
    public void showToastForLong(@NonNull Context ctx, @StringRes int resId, @Nullable Build build) {
        showToast(ctx, resId, ToastX.LENGTH_LONG, build);
    }
    /** 吐司 */
    public void showToast(@NonNull Context ctx, CharSequence text, @Nullable Build build) {
        showToast(ctx, text, ToastX.LENGTH_SHORT, build);
    }
    /** 无须创建Build 长吐司 */
    public void showToastForLong(@NonNull Context ctx, @StringRes int resId) {
        showToast(ctx, resId, ToastX.LENGTH_LONG);
    }
    /** 无须创建Build 吐司 */
    public void showToast(@NonNull Context ctx, @StringRes int resId) {
        showToast(ctx, resId, ToastX.LENGTH_SHORT);
    }
    /** 长吐司 */
    public void showToastForLong(@NonNull Context ctx, CharSequence text) {
        showToast(ctx, text, ToastX.LENGTH_LONG);
    }
    /** 吐司 */
    public void showToast(@NonNull Context ctx, @StringRes int resId, int duration) {
        showToast(ctx, ctx.getString(resId), duration);
    }
    /** 无须创建Build 吐司 */
    public void showToast(@NonNull Context ctx, CharSequence text, int duration) {
        // Passes the shared default Build explicitly.
        showToast(ctx, text, duration, mBuild);
    }
    /** 吐司 */
    public void showToast(@NonNull Context ctx, CharSequence text) {
        showToast(ctx, text, ToastX.LENGTH_SHORT);
    }
    /** make text 长吐司对象 */
    public ToastX makeTextForLong(@NonNull Context ctx) {
        // Passes null text, which still builds the toast's text view but leaves it empty for the
        // caller to fill.
        return makeText(ctx, null, ToastX.LENGTH_LONG);
    }
    /** make text 吐司对象 */
    public ToastX makeText(@NonNull Context ctx) {
        return makeText(ctx, null, ToastX.LENGTH_SHORT);
    }
    /** make text 吐司对象 */
    public ToastX makeText(@NonNull Context ctx, int duration) {
        return makeText(ctx, null, duration);
    }
    /** 设置建造者 */
    public ToastManage setBuild(Build build) {
        // Affects only toasts created afterward; existing ToastX objects keep the Build they were
        // constructed with.
        mBuild = build;
        return this;
    }
    public void showToast(@NonNull Context ctx, CharSequence text, int duration, @Nullable Build build) {
        // Every show overload ends here: it builds the toast with its text, then posts the display
        // through the shared handler.
        makeText(ctx, text, duration, build).show();
    }
    public ToastX makeText(@NonNull Context ctx, @StringRes int resId, int duration, @Nullable Build build) {
        return newToastX(ctx, duration, build).setText(resId);
    }
    public ToastX makeText(@NonNull Context ctx, @StringRes int resId, int duration) {
        return makeText(ctx, resId, duration, mBuild);
    }
    public ToastX makeText(@NonNull Context ctx, @Nullable CharSequence text, int duration, @Nullable Build build) {
        return newToastX(ctx, duration, build).setText(text);
    }
    public ToastX makeText(@NonNull Context ctx, @Nullable CharSequence text, int duration) {
        return makeText(ctx, text, duration, mBuild);
    }
    private static final class SingletonHolder {
        private static final ToastManage instance = new ToastManage();
    }
}
