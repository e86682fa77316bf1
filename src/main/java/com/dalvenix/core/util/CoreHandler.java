package com.dalvenix.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler a room controller (xchat_core.base.BaseCtrl) hands down to its sub-controllers:
 * a Handler on the main looper unless another looper is given.
 */
public class CoreHandler extends Handler {

    public CoreHandler() {
        super(Looper.getMainLooper());
    }

    public CoreHandler(Looper looper) {
        super(looper);
    }
}
