package com.pelridor.selnerex.libcommon.task;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs added tasks one at a time, highest priority first (equal priorities in the order they were
 * added). Nothing runs before start(); release() drops what is still waiting.
 */
public class TaskManager {

    private final List<BaseTask> mWaiting = new ArrayList<>();
    private BaseTask mRunning;
    private boolean mStarted;

    public void add(BaseTask task) {
        if (task == null || task.isCompleted() || task == mRunning || mWaiting.contains(task)) return;
        task.attach(this);
        int i = 0;
        while (i < mWaiting.size() && mWaiting.get(i).getPriority() >= task.getPriority()) i++;
        mWaiting.add(i, task);
        runNext();
    }

    public void start() {
        mStarted = true;
        runNext();
    }

    public void release() {
        mStarted = false;
        for (BaseTask task : mWaiting) task.attach(null);
        mWaiting.clear();
        if (mRunning != null) mRunning.attach(null);
        mRunning = null;
    }

    public boolean isIdle() {
        return mRunning == null;
    }

    void onTaskCompleted(BaseTask task) {
        if (task == mRunning) {
            mRunning = null;
            runNext();
        } else {
            mWaiting.remove(task);
        }
    }

    private void runNext() {
        if (!mStarted || mRunning != null || mWaiting.isEmpty()) return;
        mRunning = mWaiting.remove(0);
        mRunning.process();
    }
}
