/*
 * A dialog fragment base class whose onStart feeds subclass hooks (width, height, gravity, dim
 * amount, animation style, fullscreen) into the dialog window before the framework's own onStart
 * runs. Subclasses change the look only by overriding those hooks, because initParams reads them
 * again on every start. The show, showNow and dismiss overrides catch exceptions and discard them
 * or log them. getDialogManager finds a DialogManager from the parent fragment first, then from
 * the hosting activity.
 */
package com.pelridor.selnerex.common.base.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.room.AVRoomActivity;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;

/**
 * Dialog基类：在onStart中设置window的宽高、位置、背景亮度和动画属性
 */
public class BaseDialogFragmentV2 extends AppCompatDialogFragment {

    /**
     * 全屏,沉浸状态栏
     */
    private static void fullscreen(Window window) {
        // FLAG_FULLSCREEN hides the status bar for this window only, and the decor-view flags also
        // hide the navigation bar and lay content out behind both bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @Override
    public void dismiss() {
        try {
            // Always goes through dismissAllowingStateLoss, so dismissing after the host has saved
            // state does not throw, and any other failure is dropped silently.
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    /**
     * Dialog显示的宽度
     */
    protected int layoutWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Dialog显示的高度
     */
    protected int layoutHeight() {
        // With the defaults (content width, full height, CENTER gravity) the dialog is a
        // full-height strip centred horizontally.
        return WindowManager.LayoutParams.MATCH_PARENT;
    }


    /**
     * 此方法为true时在onStart中自动进入沉浸状态，由子类重写。
     */
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * 控制window对齐方式
     */
    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * 设置Dialog背景亮度
     */
    protected float getDimAmount() {
        return 0.5f;
    }

    @StyleRes
    protected int getAnimStyle() {
        // Zero means no style, and initParams then leaves the window's existing windowAnimations
        // unchanged.
        return 0;
    }

    @CallSuper
    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Runs before super.onStart, which shows the dialog, so the window has its size
                // and position before it appears.
                initParams(dialog.getWindow());
                // 子类返回true时进入沉浸状态
                if (isFullScreen()) {
                    fullscreen(window);
                }
            }
        }
        try {
            // Catches Throwable, so even Errors from the framework's start are discarded.
            super.onStart();
        } catch (Throwable throwable) {
        }
    }

    /**
     * 初始化window参数
     *
     * @param window
     */
    @CallSuper
    protected void initParams(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        params.gravity = getGravity();
        if (getAnimStyle() != 0) {
            params.windowAnimations = getAnimStyle();
        }
        params.width = layoutWidth();
        params.height = layoutHeight();
        // A transparent background removes the default dialog frame, so only the layout's own
        // background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The edited params take effect only when they are set back on the window.
        window.setAttributes(params);
    }




    @CallSuper
    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // This transaction is committed only in the fallback below, so its custom animations apply
        // only on that path.
        FragmentTransaction ft = manager.beginTransaction();
        try {
            ft.setCustomAnimations(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
        } catch (Exception e) {
        }
        try {
            // Calls DialogFragment's showNow directly and bypasses this class's showNow override.
            super.showNow(manager, tag);
        } catch (Exception e) {
            try {
                // Fallback: shows the fragment if it is already added, otherwise adds it under the
                // tag, then commits at once even after state is saved; a second failure is
                // discarded.
                if (isAdded()) {
                    ft.show(this);
                } else {
                    ft.add(this, tag);
                }
                ft.commitNowAllowingStateLoss();
            } catch (Exception e1) {
            }

        }
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // A destroyed manager ends the call before any show attempt.
            if (manager.isDestroyed()) {
                return;
            }
            FragmentTransaction ft = manager.beginTransaction();
            ft.setCustomAnimations(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
        } catch (Exception e) {
        }

        try {
            super.showNow(manager, tag);
        } catch (Exception e) {
            // Failures are logged as warnings instead of being rethrown.
            Log.w("BaseDialogFragmentV2", "showNow failed", e);
        }
    }


    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        try {
            transaction.setCustomAnimations(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
            return super.show(transaction, tag);
        } catch (Exception e) {
        }
        // Reached only when the show above threw.
        return -1;
    }

    /**
     * Checks sources in order (BaseFragment parent, then AVRoomActivity, BaseActivity,
     * BaseMvpActivity), and the first non-null manager wins. Returns null when none matches, for
     * example when detached, since a null activity fails every instanceof test.
     */
    protected DialogManager getDialogManager() {
        DialogManager dialogManager = null;
        Fragment fragment = getParentFragment();
        if (fragment instanceof com.pelridor.selnerex.common.base.fragment.BaseFragment) {
            dialogManager = ((com.pelridor.selnerex.common.base.fragment.BaseFragment) fragment).getDialogManager();
        }

        if (dialogManager == null && getActivity() instanceof AVRoomActivity) {
            dialogManager = ((AVRoomActivity) getActivity()).getDialogManager();
        }
        if (dialogManager == null && getActivity() instanceof BaseActivity) {
            dialogManager = ((BaseActivity) getActivity()).getDialogManager();
        }
        if (dialogManager == null && getActivity() instanceof BaseMvpActivity) {
            dialogManager = ((BaseMvpActivity) getActivity()).getDialogManager();
        }
        return dialogManager;
    }

}
