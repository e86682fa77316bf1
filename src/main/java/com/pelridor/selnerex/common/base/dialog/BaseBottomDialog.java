package com.pelridor.selnerex.common.base.dialog;

import android.view.Gravity;
import android.view.WindowManager;

/**
 * A dialog fragment along the bottom of the screen, full width, made from
 * {@link #getLayoutRes()} like {@link BaseCenterDialog}.
 */
public abstract class BaseBottomDialog extends BaseCenterDialog {

    @Override
    public int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
}
