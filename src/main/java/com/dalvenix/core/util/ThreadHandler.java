package com.dalvenix.core.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Posts work to one thread: a looper given, the creating thread's looper (the main one when the
 * creating thread has none), or a worker thread of its own that starts at once or on first use.
 */
public class ThreadHandler {
    private HandlerThread mThread;
    private Handler mHandler;

    public ThreadHandler() {
        this(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public ThreadHandler(Looper looper) {
        mHandler = new Handler(looper);
    }

    public ThreadHandler(String name) {
        this(name, true);
    }

    public ThreadHandler(String name, boolean isStartNow) {
        mThread = new HandlerThread(name);
        if (isStartNow) start();
    }

    /** Starts the worker thread if this handler has one that is not running yet. */
    public synchronized void start() {
        if (mHandler == null && mThread != null) {
            mThread.start();
            mHandler = new Handler(mThread.getLooper());
        }
    }

    private Handler handler() {
        start();
        return mHandler;
    }

    public boolean post(Runnable r) {
        return handler().post(r);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return handler().postDelayed(r, delayMillis);
    }

    public void removeCallbacks(Runnable r) {
        handler().removeCallbacks(r);
    }

    public Looper getLooper() {
        return handler().getLooper();
    }

    /** Ends the worker thread (a given or borrowed looper is left running). */
    public void quit() {
        if (mThread != null) mThread.quitSafely();
    }
}
