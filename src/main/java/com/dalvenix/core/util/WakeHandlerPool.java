/*
 * Three fixed handler slots, each owning one ThreadHandler built when the enum is first loaded:
 * WORKER from a name, MAIN from the main Looper, and CURRENT from the no-argument constructor.
 * getHandler returns that same handler every time.
 */
package com.dalvenix.core.util;

import android.os.Looper;

public enum WakeHandlerPool {
    WORKER("ThreadWorker"), MAIN(Looper.getMainLooper()), CURRENT;

    private ThreadHandler mHandler;

    public ThreadHandler getHandler() {
        return mHandler;
    }

    WakeHandlerPool() {
        mHandler = new ThreadHandler();
    }

    WakeHandlerPool(String name) {
        mHandler = new ThreadHandler(name);
    }

    WakeHandlerPool(String name, boolean isStartNow) {
        mHandler = new ThreadHandler(name, isStartNow);
    }

    WakeHandlerPool(Looper looper) {
        mHandler = new ThreadHandler(looper);
    }
}
