package com.dalvenix.core.util;

import android.os.Looper;

public enum WakeHandlerPool {
    /**
     * Each constant builds its handler once, when the enum class is first initialised; MAIN binds
     * to the main looper.
     */
    WORKER("ThreadWorker"), MAIN(Looper.getMainLooper()), CURRENT;

    private ThreadHandler mHandler;

    public ThreadHandler getHandler() {
        return mHandler;
    }

    WakeHandlerPool() {
        mHandler = new ThreadHandler();
    }

    WakeHandlerPool(String str) {
        mHandler = new ThreadHandler(str);
    }

    WakeHandlerPool(String str, boolean isStartNow) {
        mHandler = new ThreadHandler(str, isStartNow);
    }

    WakeHandlerPool(Looper looper) {
        mHandler = new ThreadHandler(looper);
    }
}
