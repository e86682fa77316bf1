/*
 * Base class for dialog fragments: subclasses supply a layout and override hook methods, and the
 * lifecycle callbacks call those hooks in a fixed order. onCreate applies the theme and arguments,
 * onCreateView inflates the root view once and caches it, and onViewCreated and onActivityCreated
 * hand that view to initViews and bindView. onStart writes the window attributes (size, gravity,
 * dim, animation, soft input, touch pass-through) just before the superclass shows the dialog.
 * After a state restore, a listener is looked up again from the parent fragment or activity. The
 * show and dismiss variants wrap fragment transactions so that a saved state does not throw.
 */
package com.pelridor.selnerex.common.base.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.FloatRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.selnerex.base_core.util.ScreenUtil;
import com.pelridor.selnerex.libcommon.utils.QMUI.QMUIDisplayHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;

/**
 * Marker interface: callers implement it so the dialog can find them again after recreation; it
 * declares no methods.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public interface BaseDialogListener {

    }

    /**
     * Size codes returned by getWidthLayout and getHeightLayout. Any other value is taken as an
     * explicit size in pixels.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogLayout {
        int LAYOUT_DEFAULT = 0;
        int LAYOUT_MATCH_PARENT = -1;
        int LAYOUT_WRAP_PARENT = -2;
    }

    public static final String TAG = "BaseDialogFragment";
    protected View mRootView;
    /**
     * Fixed when the instance is built, so each instance has its own default tag for
     * show(FragmentActivity).
     */
    private final String mDialogDefaultTag = TAG + hashCode();

    protected Context mContext;
    private DialogFragmentDismissListener mOnDismissListener;

    protected @LayoutRes
    abstract int getLayoutId();

    protected abstract void initViews(@Nullable View view);

    /**
     * Runs from onCreate only when the fragment has a non-null arguments bundle.
     */
    @CallSuper
    protected void handleArguments(@NonNull Bundle arguments) {
    }

    /**
     * FLAG_FULLSCREEN fullscreen.
     *
     * @param window 窗口
     */
    private static void fullscreen(Window window) {
        // Hides the status bar through the window flag, then adds immersive system UI flags so the
        // navigation bar is hidden too.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE;

        window.getDecorView().setSystemUiVisibility(option);
    }

    /**
     * Returning false skips the listener lookup that rebuildListener does after a state restore.
     */
    protected boolean needRebuildListener() {
        return true;
    }

    protected void onRebuildDialogListener(@NonNull BaseDialogListener listener) {
    }

    /**
     * Searches one level up: the parent fragment if there is one, otherwise the hosting activity.
     * If that object does not implement the listener type itself, its declared fields are searched
     * instead.
     */
    @Nullable
    private BaseDialogListener getDialogListener(final Class<BaseDialogListener> mListener) {
        Fragment parent = getParentFragment();
        if (parent != null) {
            if (mListener.isAssignableFrom(parent.getClass())) {
                return (BaseDialogListener) parent;
            } else {
                // A parent that is not itself a listener may still hold one in a field, for
                // example a member object that implements the interface.
                return getDialogListener(parent);
            }
        } else {
            FragmentActivity activity = getActivity();
            if (mListener.isAssignableFrom(activity.getClass())) {
                return (BaseDialogListener) activity;
            } else {
                return getDialogListener(activity);
            }
        }
    }

    /**
     * Looks through the declared fields of the given object for a {@link BaseDialogListener}.
     */
    @Nullable
    private BaseDialogListener getDialogListener(Object activity) {
        try {
            Class c = activity.getClass();
            Field[] fields = c.getDeclaredFields();
            for (Field field : fields) {
                boolean isAccessible = field.isAccessible();
                if (!isAccessible) {
                    // Private fields must be made accessible before field.get can read them.
                    // Access is restored only on the matching field before it is returned.
                    field.setAccessible(true);
                }
                Object fieldObj = field.get(activity);
                if (fieldObj instanceof BaseDialogListener) {
                    field.setAccessible(isAccessible);
                    return (BaseDialogListener) fieldObj;
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Called from onStart with the dialog's window, before super.onStart shows the dialog.
     * Subclasses that override it must call super to keep the defaults.
     */
    @CallSuper
    protected void initParams(Window window) {


        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = getDimAmount();
        lp.gravity = getGravity();

        // An animation style of 0 means none was chosen, so the window keeps its default
        // animations.
        if (getAnimStyle() != 0) {
            lp.windowAnimations = getAnimStyle();
        }

        // Pass-through mode sets FLAG_NOT_TOUCH_MODAL so touches outside the dialog reach the
        // windows behind it.
        if (clickInTo()) {
            Drawable dw = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(dw);
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }


        lp.width = initWidth();

        lp.height = initHeight();

        // Only a full-height dialog gets the transparent status bar treatment, because only then
        // does the window reach under the status bar.
        if (lp.height == WindowManager.LayoutParams.MATCH_PARENT) {
            setStatusBarColorIfPossible();
        }

        // -1 is the "leave unchanged" sentinel from softInputMode().
        if (softInputMode() != -1) {
            lp.softInputMode = softInputMode();
        }

        // The background is set to transparent in every case, so any visible frame has to come
        // from the inflated layout.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
    }

    /*沉浸式状态栏设置颜色*/
    private void setStatusBarColorIfPossible() {
        // The dialog or its window may be missing, for example when the fragment is embedded
        // without a dialog. In that case the method does nothing.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        // The translucent flag has to be cleared and DRAWS_SYSTEM_BAR_BACKGROUNDS set, or
        // setStatusBarColor has no effect. The layout flags let the content draw behind the status
        // bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int option = window.getDecorView().getSystemUiVisibility();
        option |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        //设置状态栏的颜色
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | 0);
    }


    protected boolean isLogLifecycle() {
        return false;
    }

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean isDispatchTouchEventToActivity() {
        return false;
    }

    /**
     * Passed to setCancelable in onViewCreated. Returning false blocks both outside touches and
     * the back key from dismissing the dialog.
     */
    protected boolean isCanOutCancelable() {
        return true;
    }

    /**
     * 获取弹窗外观的宽度。
     *
     * @return 可选值如下：
     * <li>{@link DialogLayout#LAYOUT_DEFAULT}：默认宽度，即屏幕可写区域的宽度减去左右 margin</li>
     * <li>{@link DialogLayout#LAYOUT_MATCH_PARENT}：全屏宽</li>
     * <li>{@link DialogLayout#LAYOUT_WRAP_PARENT}：宽度自适应</li>
     * <li>其他值：指定宽度（减去 margin）</li>
     */
    protected int getWidthLayout() {
        return DialogLayout.LAYOUT_DEFAULT;
    }

    /**
     * 获取弹窗外观的高度。
     *
     * @return 同 getWidthLayout
     */
    protected @DialogLayout
    int getHeightLayout() {
        return DialogLayout.LAYOUT_DEFAULT;
    }

    /**
     * 获取弹窗外观的 margin
     *
     * @return 同 getWidthLayout
     */
    protected int getMargin() {
        return 0;
    }

    /**
     * 获取遮盖背景的明暗程度
     *
     * @return 范围是[0, 1]，0 表示完全透明，1 表示全暗
     */
    protected @FloatRange(from = 0, to = 1)
    float getDimAmount() {
        return 0.5f;
    }

    /**
     * 获得弹窗外观的对齐方式
     *
     * @return 比如 {@link Gravity#CENTER}。
     */
    protected int getGravity() {
        return Gravity.CENTER;
    }


    /**
     * 自定义出入动画
     *
     * @return 动画的 resId。
     */
    protected @StyleRes
    int getAnimStyle() {
        return 0;
    }

    /**
     * 弹窗的主题样式
     *
     * @return style的 resId。
     */
    public @StyleRes
    int getThemeId() {
        return 0;
    }

    /**
     * Turns getWidthLayout() into a LayoutParams width. Example with the default code, margin 16
     * dp, density 3 and a 1080 px screen: 1080 - 48 * 2 = 984 px. For an explicit size, the margin
     * is subtracted without dp conversion, so 600 with margin 20 gives 580.
     */
    protected int initWidth() {
        int width;
        int maxPadding = getMargin();
        int widthLayout = getWidthLayout();
        if (widthLayout == DialogLayout.LAYOUT_DEFAULT) {
            width = ScreenUtil.getScreenWidth(getContext()) - QMUIDisplayHelper.dp2px(getContext(), maxPadding) * 2;
        } else if (widthLayout == DialogLayout.LAYOUT_MATCH_PARENT) {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (widthLayout == DialogLayout.LAYOUT_WRAP_PARENT) {
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            width = widthLayout - maxPadding;
        }
        return width;
    }

    /**
     * Same mapping as initWidth, but for the height and the screen height. A result of
     * MATCH_PARENT makes initParams apply the status bar settings.
     */
    protected int initHeight() {
        int height;
        int maxPadding = getMargin();
        int heightLayout = getHeightLayout();
        if (heightLayout == DialogLayout.LAYOUT_DEFAULT) {
            height = ScreenUtil.getScreenHeight(getContext()) - QMUIDisplayHelper.dp2px(getContext(), maxPadding) * 2;
        } else if (heightLayout == DialogLayout.LAYOUT_MATCH_PARENT) {
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (heightLayout == DialogLayout.LAYOUT_WRAP_PARENT) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            height = heightLayout - maxPadding;
        }
        return height;
    }

    /**
     * @return 软键盘模式，-1 表示不设置
     */
    protected int softInputMode() {
        return -1;
    }


    /**
     * 事件穿透
     */
    public boolean clickInTo() {
        return false;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Kept for subclasses. It is cleared again in both onDismiss and onDestroy.
        mContext = context;
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog title bar. A theme id of 0 makes DialogFragment keep
        // its default theme.
        int style = DialogFragment.STYLE_NO_TITLE;
        setStyle(style, getThemeId());

        Bundle arguments = getArguments();
        if (null != arguments) {
            handleArguments(arguments);
        } else {
            logw(getClass().getSimpleName() + " arguments is null!");
        }
        if (isLogLifecycle()) logi(getClass().getSimpleName() + "：onCreate()");
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        logi(getClass().getSimpleName() + ":" + "onCreateView");

        // The root view is inflated only once and reused if the view is created again. A reused
        // view is first removed from its old parent, since a view with a parent cannot be added to
        // another.
        if (null == mRootView) {
            int layoutId = getLayoutId();
            // A layout id of 0 is not inflated, so the method returns null and the fragment has no
            // view.
            if (layoutId != 0) {
                mRootView = inflater.inflate(getLayoutId(), container, false);
            } else {
                logw(getClass().getSimpleName() + " Fragment onCreateView getLayoutResId() < 0");
            }

        } else {
            if (mRootView.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) mRootView.getParent();
                parent.removeView(mRootView);
            }
        }
        if (isLogLifecycle()) logi(getClass().getSimpleName() + "：onCreateView()");
        return mRootView;
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    @CallSuper
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs before setCancelable and the touch forwarding are set up, so both take
        // effect after the subclass has built its views.
        initViews(view);
        setCancelable(isCanOutCancelable());
        //dispatch event to activity
        if (isDispatchTouchEventToActivity()) {
            // Touches on the root view are passed to the activity, and the activity's result
            // becomes the listener's return value. Without an activity the touch is not consumed.
            view.setOnTouchListener((v, event) -> {
                if (null != getActivity()) {
                    return getActivity().dispatchTouchEvent(event);
                }
                return false;
            });
        }
        if (isLogLifecycle()) logi(getClass().getSimpleName() + "：onViewCreated()");
    }


    @Override
    @CallSuper
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // bindView runs here, after initViews, and only if a layout was actually inflated.
        if (null != mRootView) {
            bindView(mRootView);
        }

        if (isLogLifecycle()) logi(getClass().getSimpleName() + "：onActivityCreated()");
    }

    protected void bindView(@Nullable View view) {
    }


    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The listener lookup runs only when a saved state exists, meaning the fragment was
        // recreated and any listener set earlier in code is gone.
        rebuildListener(savedInstanceState);
    }

    @Override
    @SuppressLint({"RestrictedApi", "ObsoleteSdkInt"})
    @CallSuper
    public void onStart() {
        Dialog dialog = getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();
            if (null != window) {
                // Window parameters must be in place before super.onStart shows the dialog, so
                // that the first frame already uses them.
                initParams(dialog.getWindow());

                if (isFullScreen()) {
                    fullscreen(window);
                }
            }

            if (isDispatchTouchEventToActivity()) {
                // Key events, back included, go to the activity while forwarding is on, and the
                // activity's return value decides whether the dialog consumes them.
                dialog.setOnKeyListener((d, keyCode, event) -> {
                    if (null != getActivity()) {
                        return getActivity().dispatchKeyEvent(event);
                    }
                    return false;
                });
            }
        }
        if (isLogLifecycle()) logi(getClass().getSimpleName() + "：onStart()");
        // Errors thrown while the superclass shows the dialog are printed, not passed on, so the
        // host does not crash.
        try {
            super.onStart();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    private void rebuildListener(Bundle savedInstanceState) {
        if (null == savedInstanceState) {
            logw(getClass().getSimpleName() + " rebuildListener onCreate savedInstanceState is null");
        } else {
            logw(getClass().getSimpleName() + " rebuildListener onCreate savedInstanceState is not null!!!");
            if (needRebuildListener()) {
                BaseDialogListener baseDialogListener = getDialogListener(BaseDialogListener.class);
                if (null != baseDialogListener) {
                    onRebuildDialogListener(baseDialogListener);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isLogLifecycle()) logi(getClass().getSimpleName() + "：onDestroyView()");
    }

    @Override
    @CallSuper
    public void onDestroy() {
        // Dropping the context and dismiss listener here keeps a destroyed fragment from holding
        // on to the activity or the caller.
        mContext = null;
        mOnDismissListener = null;
        if (isLogLifecycle()) logi(getClass().getSimpleName() + "：onDestroy()");
        super.onDestroy();
    }

    @CallSuper
    @Override
    public void onDismiss(DialogInterface dialog) {
        mContext = null;
        // The callback runs before super.onDismiss, and mContext is already null by then.
        if (null != mOnDismissListener) {
            mOnDismissListener.onDismiss(dialog);
        }
        if (isLogLifecycle()) logi(getClass().getSimpleName() + "：onDismiss()");
        super.onDismiss(dialog);
    }


    protected String logTag() {
        return TAG;
    }

    protected void logi(String msg) {
        Log.i(logTag(), msg);
    }

    protected void logw(String msg) {
        Log.w(logTag(), msg);
    }


    /**
     * True when the activity is null, finishing or destroyed. In any of these states no
     * transaction can be run on it.
     */
    private static boolean isUnActive(Activity context) {
        return null == context || context.isFinishing() || context.isDestroyed();
    }


    private static boolean isActive(Activity context) {
        return !isUnActive(context);
    }

    @Override
    @CallSuper
    public void show(FragmentManager manager, String tag) {
        try {
            // showNow commits right away. An IllegalStateException, such as one from a saved
            // fragment manager state, falls through to a commit that allows state loss.
            super.showNow(manager, tag);
        } catch (IllegalStateException e) {
            FragmentTransaction transaction = manager.beginTransaction();
            // An instance that is already added only needs to be shown again; adding it a second
            // time would fail.
            if (isAdded()) {
                transaction.show(this);
            } else {
                transaction.add(this, tag);
            }
            try {
                transaction.commitNowAllowingStateLoss();
            } catch (Throwable ignored) {
                // commit failure is ignored
            }
        }
    }

    /**
     * Uses the instance's own default tag. A fragment already registered under that tag is
     * dismissed first, then the dialog is shown again.
     */
    public void show(@Nullable FragmentActivity activity) {
        if (isActive(activity)) {
            FragmentManager fm = activity.getSupportFragmentManager();
            // The cast assumes that whatever is stored under this tag is a BaseDialogFragment.
            BaseDialogFragment item = (BaseDialogFragment) fm.findFragmentByTag(mDialogDefaultTag);
            if (null != item) {
                logi("BaseDialogFragment show, fragment not null, dismiss!");
                item.dismiss();
            }
            show(fm, mDialogDefaultTag);
        }
    }

    @CallSuper
    public void show(FragmentActivity activity, String tag) {
        if (isActive(activity)) {
            FragmentManager fm = activity.getSupportFragmentManager();
            BaseDialogFragment item = (BaseDialogFragment) fm.findFragmentByTag(tag);
            if (null != item) {
                logi("BaseDialogFragment show, fragment not null, dismiss!");
                item.dismiss();
            }
            show(fm, tag);
        }
    }

    @CallSuper
    public void showOnce(FragmentActivity activity, String tag) {
        if (isActive(activity)) {
            FragmentManager fm = activity.getSupportFragmentManager();

            BaseDialogFragment item = (BaseDialogFragment) fm.findFragmentByTag(tag);
            if (null != item && item.isAdded() && !item.isDetached() && item.isVisible()) {
                logi("BaseDialogFragment show, fragment not null, just return!");
            } else {
                show(fm, tag);
            }
        }
    }

    /**
     * Returns this so the call can be chained. The listener is called from onDismiss and cleared
     * in onDestroy.
     */
    public BaseDialogFragment setOnDismissListener(DialogFragmentDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    public interface DialogFragmentDismissListener {
        /**
         * Called when the dialog is dismissed.
         */
        void onDismiss(DialogInterface dialog);
    }


    @Override
    @CallSuper
    public void dismiss() {
        // Only dismisses while attached to a fragment manager. dismissAllowingStateLoss lets this
        // run even after the host state is saved, where a plain dismiss would throw.
        FragmentManager fragmentManager = getFragmentManager();
        if (null != fragmentManager) {
            super.dismissAllowingStateLoss();
        }
        if (isLogLifecycle()) logi(getClass().getSimpleName() + "：dismiss()");
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // ViewModel factories for this fragment receive an empty set of creation extras instead of
        // the default ones built from the fragment.
        return CreationExtras.Empty.INSTANCE;
    }
}
