// Stand-in for FastImmersive (com.arc.fast.immersive) ImmersiveDialogConfig: the library's immersive-dialog config:
// how an ImmersiveDialogFragment's window is set up (size, cancel rules, dim, animations). Besides
// createFullScreenDialogConfig(), its member names are plain descriptive ones, not the library's:
// createWrapContentDialogConfig() and the setters (setWindowAnimations takes a window animation style, 0: none).
package com.arc.fast.immersive;

import android.view.ViewGroup;

public class ImmersiveDialogConfig {
    /** A full-screen dialog: the window fills the screen and draws behind the system bars. */
    public static ImmersiveDialogConfig createFullScreenDialogConfig() {
        return new ImmersiveDialogConfig(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** A dialog as big as its content. */
    public static ImmersiveDialogConfig createWrapContentDialogConfig() {
        return new ImmersiveDialogConfig(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    final int width;
    final int height;
    boolean canceledOnTouchOutside = true;
    boolean cancelable = true;
    boolean backgroundDimEnabled = true;
    float dimAmount = 0.5f;
    int windowAnimations;

    private ImmersiveDialogConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setBackgroundDimEnabled(boolean backgroundDimEnabled) {
        this.backgroundDimEnabled = backgroundDimEnabled;
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public void setWindowAnimations(int windowAnimations) {
        this.windowAnimations = windowAnimations;
    }
}
