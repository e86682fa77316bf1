/*
 * Answers whether an Activity, or the Activity behind a Context or View, is still usable, and
 * whether a given Activity is at the top of the running task. The Context and View checks unwrap
 * ContextWrapper layers down to an Activity and then reuse the same finishing-then-destroyed test.
 * A context with no Activity behind it counts as alive.
 */
package com.selnerex.base_core.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;

import androidx.annotation.Nullable;

import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;

/**
 * Activity工具类
 */
public class ActivityUtil {

    /**
     * 判断activity是否被销毁
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isActivityAlive(@Nullable Activity activity){
        if(activity == null) return false;
        // Finishing is tested before destroyed. An exception from either call is only logged, and
        // the method then falls through to true, so an error counts as alive.
        try{
            if(activity.isFinishing()){
                LogUtil.e(activity,"activity is finishing");
                return false;
            }
            if(activity.isDestroyed()) {
                LogUtil.e(activity,"activity is isDestroyed");
                return false;
            }
        }catch(Exception e){
            LogUtil.e(ActivityUtil.class,e);
        }
        return true;
    }

    /** Same as isActivityAlive. */
    public static boolean isActivityValid(@Nullable Activity activity){
        return isActivityAlive(activity);
    }

    /**
     * 判断Context所在Activity是否存活
     */
    public static boolean isContextAlive(@Nullable Context context){
        if(context == null) return false;
        Activity activity = getActivity(context);
        // getActivity returns null for a context with no Activity inside, such as the application
        // context, and instanceof on null is false. That case returns true, not false.
        if(!(activity instanceof Activity)) return true;
        return isActivityAlive(activity);
    }

    /**
     * 判断View所在Activity是否存活
     */
    public static boolean isViewAlive(View v){
        return v!=null && isContextAlive(v.getContext());
    }

    /**
     * 获取Context中存在的Activity
     */
    @Nullable
    public static Activity getActivity(@Nullable Context context){
        if(context == null) return null;
        // Peels one base context at a time until an Activity or a non-wrapper context is reached.
        // An Activity is itself a ContextWrapper, so the second test is what stops the loop on it.
        while((context instanceof ContextWrapper) && (!(context instanceof Activity))){
            ContextWrapper cw = (ContextWrapper) context;
            context = cw.getBaseContext();
        }
        if(context instanceof Activity) return (Activity) context;
        return null;
    }
    /**
     * 判断Activity是否处于顶层
     */
    public static boolean isActivityTop(Activity activity){
        if(activity == null) return false;
        //获取ActivityManager
        ActivityManager am = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first task of the returned list is read.
        List<ActivityManager.RunningTaskInfo> li = am.getRunningTasks(1);
        //获取当前正在运行的activity
        String runningActivity = li != null ? li.get(0).topActivity.toString() : null;
        if(runningActivity == null) return false;
        //runningActivity的值为ComponentInfo{包名/类路径}，包含了当前Activity的类名。
        return runningActivity.endsWith("/" + activity.getClass().getName() + "}");
    }
}
