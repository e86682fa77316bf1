package com.pelridor.selnerex.common.base.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;

/**
 * A dialog fragment in the middle of the screen made from {@link #getLayoutRes()}: the layout is
 * handed to {@link #bindView(View)}; width, height, gravity and dim come from the getters below. A
 * tap outside cancels it unless {@link #setCancelOutside(boolean)} said no; the back key closes it
 * unless {@link #disableBackPress()} was called.
 */
public abstract class BaseCenterDialog extends DialogFragment {

    private boolean mCancelOutside = true;
    private boolean mBackPressDisabled;

    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    /** Window width; WRAP_CONTENT by default. */
    public int getWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /** Window height; WRAP_CONTENT by default. */
    public int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public float getDimAmount() {
        return 0.5f;
    }

    /** Tag the dialog is shown under. */
    public String getFragmentTag() {
        return getClass().getSimpleName();
    }

    public void setCancelOutside(boolean cancelOutside) {
        mCancelOutside = cancelOutside;
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelOutside);
        }
    }

    /** The back key no longer closes the dialog. */
    public void disableBackPress() {
        mBackPressDisabled = true;
    }

    /** Whether the dialog is on screen. */
    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutRes(), container, false);
        bindView(v);
        return v;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(mCancelOutside);
        dialog.setOnKeyListener((d, keyCode, event) ->
                keyCode == KeyEvent.KEYCODE_BACK && mBackPressDisabled);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        params.width = getWidth();
        params.height = getHeight();
        params.gravity = getGravity();
        window.setAttributes(params);
    }

    /**
     * The dialog manager of the fragment or activity the dialog belongs to; null when neither is a
     * base screen.
     */
    public DialogManager getDialogManager() {
        Fragment parent = getParentFragment();
        if (parent instanceof BaseFragment) {
            return ((BaseFragment) parent).getDialogManager();
        }
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).getDialogManager();
        }
        return null;
    }

    /** Shows the dialog under {@link #getFragmentTag()}; does nothing once the manager has saved its state. */
    public void show(FragmentManager manager) {
        if (manager == null || manager.isStateSaved()) {
            return;
        }
        show(manager, getFragmentTag());
    }

    public void show(FragmentActivity activity, String tag) {
        if (activity == null || activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        show(activity.getSupportFragmentManager(), tag);
    }
}
