/*
 * Repeats a task on the main looper by having one Runnable repost itself after each run. start
 * clears any pending tick before posting, so only one chain of ticks is queued.
 */
package com.dalvenix.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Repeating timer on the main thread: after start(delay) the task runs after delay, then every
 * interval until stop().
 */
public class EasyTimer {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mInterval = 1000;
    private Runnable mTask;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) return;
            if (mTask != null) mTask.run();
            // Checked again after the task, so a stop() called from inside the task ends the
            // chain; the interval is read here, so setInterval takes effect from the next tick.
            if (mRunning) mHandler.postDelayed(this, mInterval);
        }
    };

    public void setInterval(long intervalMillis) {
        mInterval = intervalMillis;
    }

    public void setPeriod(long periodMillis) {
        setInterval(periodMillis);
    }

    public void setTask(Runnable task) {
        mTask = task;
    }

    public void setRunnable(Runnable task) {
        setTask(task);
    }

    public boolean isRunning() {
        return mRunning;
    }

    public void start(long delayMillis) {
        stop();
        mRunning = true;
        mHandler.postDelayed(mTick, delayMillis);
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }
}
