/*
 * Base AppCompat activity that, on Android 8.0 only, handles orientation for translucent or
 * floating windows through reflection on framework internals. onCreate clears the orientation
 * stored in the activity's ActivityInfo before the super call. setRequestedOrientation drops
 * requests when the window style is translucent or floating. Each instance joins StackManage in
 * onStart and leaves it in onDestroy, and a static helper clears InputMethodManager view fields
 * that still point at a given context.
 */
package com.pelridor.selnerex.libcommon.swipeactivity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.selnerex.base_core.util.GlobalState;
import com.ellevik.ybutils.utils.ClassUtils;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.StackManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * 滑动页面 onActivity
 */
public class SwipeBackActivity extends AppCompatActivity {

    /**
     * mInputMethodManager的部分属性引用了Context(实际是引用了Activity实例)，造成内存泄漏，需要手动修复！
     */
    public static void fixInputMethodManagerLeak(Context context) {
        // A null context or a missing input service means there is nothing to clear.
        if (context == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f;
        Object obj_get;
        // Each name is looked up on the manager's runtime class. A missing field throws, the stack
        // trace is printed, and the loop moves on to the next name.
        for (String param : arr) {
            try {
                f = imm.getClass().getDeclaredField(param);

                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }

                obj_get = f.get(imm);
                // Null or non-View values are skipped. Only a view whose context is this exact
                // object is cleared, and any other view ends the loop; for example, if
                // mCurRootView belongs to another activity, the remaining two fields are never
                // read.
                if (obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == context) { // 被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null); // 置空，破坏掉path to gc节点
                    } else {
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    @NonNull
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returning the empty instance means ViewModel factories get no default extras from this
        // activity.
        return CreationExtras.Empty.INSTANCE;
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return getActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.d("SwipeBackTAG", "SwipeBack -> onCreate:" + this.getClass().getSimpleName());
        // Runs before super.onCreate and before font setup, so the ActivityInfo is adjusted before
        // the base class builds anything.
        fixOrientation();
        GlobalState.initFonts(this);
        super.onCreate(savedInstanceState);
        // The hardware volume keys then adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    private void fixOrientation() {
        try {
            // Only API 26 exactly goes on. 8.1 (O_MR1) and every other level return at once.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                return;
            }
            ActivityInfo activityInfo = null;
            Field field = ClassUtils.getField(Activity.class, "mActivityInfo");
            if (field != null) {
                field.setAccessible(true);
                activityInfo = (ActivityInfo)field.get(this);
                field.setAccessible(false);
            }

            // If the field or its value is missing, the fallback goes through the override below,
            // which on 8.0 itself drops the call when the window is translucent or floating.
            if (activityInfo == null) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                // Writing the field directly changes the stored orientation without going through
                // setRequestedOrientation.
                activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            }
            LogUtil.d("TAG", "SwipeBack.fixOrientation -> activityInfo:%s", activityInfo);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("TAG", "SwipeBack.fixOrientation -> e:" + e.getMessage());
        }

    }

    @Override
    protected void onDestroy() {
        LogUtil.d("SwipeBackTAG", "SwipeBack -> onDestroy:" + this.getClass().getSimpleName());
        // Removed before super.onDestroy, which mirrors the add in onStart that runs on every
        // start of the activity.
        StackManage.get().removeExitStack(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        StackManage.get().addExitStack(this);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // 解决Android 8.0透明主题Activity与屏幕方向透明的问题
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            LogUtil.i("8.0", "avoid calling setRequestedOrientation when Oreo.");
            return;
        }
        // Other API levels and opaque windows pass straight through.
        super.setRequestedOrientation(requestedOrientation);
    }

    private boolean isTranslucentOrFloating(){
        boolean result = false;
        try {
            final String stylableName = "Window";
            // Reads the framework's internal Window styleable array so that the current theme's
            // window attributes can be obtained.
            Class<?> stylableClass = Class.forName("com.android.internal.R$styleable");
            Field field = stylableClass.getField(stylableName);
            int[] stylable = (int[]) field.get(null);

            TypedArray typedArray = obtainStyledAttributes(stylable);
            try {
                final String methodName = "isTranslucentOrFloating";
                Method m = ClassUtils.getMethod(ActivityInfo.class, methodName);
                m.setAccessible(true);
                // invoke with a null receiver calls a static ActivityInfo method on the styled
                // attributes, and its result goes through ObjUtils.parseBoolean.
                result = ObjUtils.parseBoolean(m.invoke(null, typedArray));
                m.setAccessible(false);
                LogUtil.d("TAG", "SwipeBack.isTranslucentOrFloating -> %s, styleable:%s, ta:%s", result, stylable, typedArray);
            } finally {
                // Recycled in finally, so the TypedArray is returned even if the lookup or the
                // call throws.
                typedArray.recycle();
            }
        } catch (Exception e){
            e.printStackTrace();
            LogUtil.e("TAG", "SwipeBack.isTranslucentOrFloating -> e:" + e.getMessage());
        }
        return result;
    }
}
