// Stand-in for FastImmersive (com.arc.fast.immersive) ImmersiveDialogFragment: the library's immersive
// DialogFragment. It shows the layout getLayoutId() names and, when it starts, sets its
// dialog window up by getImmersiveDialogConfig() (size, cancel rules, dim, animations; a full-screen window is
// transparent and draws behind the system bars).
package com.arc.fast.immersive;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;

public abstract class ImmersiveDialogFragment extends DialogFragment {

    @LayoutRes
    protected abstract int getLayoutId();

    /** The window set-up; null leaves the dialog as its theme makes it. */
    @Nullable
    public ImmersiveDialogConfig getImmersiveDialogConfig() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        ImmersiveDialogConfig config = getImmersiveDialogConfig();
        Dialog dialog = getDialog();
        if (config == null || dialog == null) return;
        setCancelable(config.cancelable);
        dialog.setCanceledOnTouchOutside(config.canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window == null) return;
        window.setLayout(config.width, config.height);
        window.setWindowAnimations(config.windowAnimations);
        if (config.backgroundDimEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(config.dimAmount);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        if (config.width == ViewGroup.LayoutParams.MATCH_PARENT && config.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }
}
