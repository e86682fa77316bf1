// Stand-in for FastImmersive (com.arc.fast.immersive): g_2 is the decompiled name under which the project uses the
// library's immersive-dialog config: how an a_2 dialog's window is set up (size, cancel rules, dim, animations).
// Its members keep the decompiled names the caller uses: the factory p (the Kotlin companion) with b() = a
// full-screen config and a() = a wrap-content config, and the setters t = cancel on touch outside,
// s = cancelable, r = dim behind, q = dim amount, p = window animation style (0: none).
package com.arc.fast.immersive;

import android.view.ViewGroup;

public class g_2 {
    public static final Factory p = new Factory();

    public static final class Factory {
        private Factory() {
        }

        /** A full-screen dialog: the window fills the screen and draws behind the system bars. */
        public g_2 b() {
            return new g_2(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        /** A dialog as big as its content. */
        public g_2 a() {
            return new g_2(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    final int width;
    final int height;
    boolean canceledOnTouchOutside = true;
    boolean cancelable = true;
    boolean backgroundDimEnabled = true;
    float dimAmount = 0.5f;
    int windowAnimations;

    private g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void t(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void s(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void r(boolean backgroundDimEnabled) {
        this.backgroundDimEnabled = backgroundDimEnabled;
    }

    public void q(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public void p(int windowAnimations) {
        this.windowAnimations = windowAnimations;
    }
}
