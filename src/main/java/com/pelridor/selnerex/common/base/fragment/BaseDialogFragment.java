/*
 * Base dialog fragment that keeps showing and dismissing from crashing the host: the show methods
 * set the anim_bottom_in and anim_bottom_out animations on a transaction and swallow exceptions,
 * and dismiss goes through the state-loss-tolerant call. When the fragment starts, its dialog
 * window gets a transparent background, an optional subclass animation style and, if the subclass
 * asks, immersive full screen, all applied before the superclass shows the dialog. Subclasses
 * override the protected hooks to tune the window, and getDialogManager finds a shared dialog
 * manager from the parent fragment or the hosting activity.
 */
package com.pelridor.selnerex.common.base.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.room.AVRoomActivity;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;

import androidx.lifecycle.viewmodel.CreationExtras;

public class BaseDialogFragment extends androidx.appcompat.app.AppCompatDialogFragment {

    //=以下方法为不留DialogFragment的回退栈start=//

    @Override
    public void dismiss() {
        try {
            // The state-loss variant lets dismiss run even after the host has saved its state,
            // where plain dismiss would throw IllegalStateException; anything else thrown is only
            // printed.
            super.dismissAllowingStateLoss();
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * 是否为全屏
     */
    protected boolean isFullScreen() {
        // Subclasses return true to make onStart apply the fullscreen flags to the dialog window.
        return false;
    }

    private static void fullscreen(Window window){
        // FLAG_FULLSCREEN hides the status bar at window level; the decor flags also hide the
        // navigation bar, and the LAYOUT flags size content as if the bars were absent, so it does
        // not shift when they reappear after a swipe.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @Override
    @NonNull
    public CreationExtras getDefaultViewModelCreationExtras() {
        // With empty extras, ViewModel factories that read creation extras get nothing from this
        // fragment, such as its arguments or saved state.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    @CallSuper
    public void show(@NonNull final FragmentManager fragmentManager, final String tag) {
        // This transaction is committed only in the fallback below; the normal path goes through
        // super.showNow, which builds its own transaction, so the animations set here apply only
        // when that fallback runs.
        FragmentTransaction ft = fragmentManager.beginTransaction();

        try {
            ft.setCustomAnimations(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The superclass is called directly, so the destroyed-manager check in this class's
            // showNow does not run on this path.
            super.showNow(fragmentManager, tag);
        } catch (Exception e) {
            try {
                // Adding a fragment that is already added throws, so an attached instance is only
                // made visible.
                if (this.isAdded()) {
                    ft.show(this);
                } else {
                    ft.add(this, tag);
                }
                // Failures here are ignored, so show can return without the dialog appearing.
                ft.commitNowAllowingStateLoss();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // A destroyed manager cannot run transactions, so the call returns with nothing shown.
            if (manager.isDestroyed()) {
                return;
            }
            manager.beginTransaction().setCustomAnimations(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            super.showNow(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int show(@NonNull FragmentTransaction fragmentTransaction, @Nullable String tag) {
        // Stays -1 when setting the animations or the superclass show throws; otherwise holds the
        // value from super.show, which commits the given transaction.
        int backStackId = -1;
        try {
            fragmentTransaction.setCustomAnimations(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
            backStackId = super.show(fragmentTransaction, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return backStackId;
    }
    //=以下方法为不留DialogFragment的回退栈end=//

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    protected int getMargin() {
        return 0;
    }

    @CallSuper
    protected void initParams(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // A style of 0 keeps the window's existing animation.
        if (getAnimStyle() != 0) {
            layoutParams.windowAnimations = getAnimStyle();
        }
        // 设置背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The params read above are written back so the animation change takes effect.
        window.setAttributes(layoutParams);
    }

    /**
     * 用于设置动画效果
     */
    @StyleRes
    protected int getAnimStyle() {
        return 0;
    }

    /**
     * 让子类自定义对齐方式
     */
    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Looks in order at the parent fragment, then at the activity as AVRoomActivity, BaseActivity
     * and BaseMvpActivity, keeping the first non-null manager; returns null when no host matches
     * or each one returns null.
     */
    protected DialogManager getDialogManager() {
        @Nullable
        DialogManager dialogManager = null;
        Fragment fragment = getParentFragment();
        if (fragment instanceof BaseFragment) {
            dialogManager = ((BaseFragment) fragment).getDialogManager();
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

    @Override
    @CallSuper
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Window setup runs before super.onStart, which shows the dialog, so the params
                // are in place when the window first appears.
                initParams(dialog.getWindow());
                if (isFullScreen()) {
                    fullscreen(window);
                }
            }
        }
        // Any Throwable from the superclass start is printed and swallowed rather than crashing
        // the host.
        try {
            super.onStart();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
