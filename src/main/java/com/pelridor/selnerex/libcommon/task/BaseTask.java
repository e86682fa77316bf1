package com.pelridor.selnerex.libcommon.task;

/**
 * A step that a TaskManager runs in priority order, one at a time. process() starts it; the task
 * calls markCompleted() when it is over (at once, or later when the user closes what it showed),
 * which lets the next task run.
 */
public abstract class BaseTask {

    private final String mName;
    private final int mPriority;
    private TaskManager mManager;
    private boolean mCompleted;

    public BaseTask(String name, int priority) {
        mName = name;
        mPriority = priority;
    }

    public abstract void process();

    public String getName() {
        return mName;
    }

    public int getPriority() {
        return mPriority;
    }

    public boolean isCompleted() {
        return mCompleted;
    }

    public void markCompleted() {
        if (mCompleted) return;
        mCompleted = true;
        TaskManager manager = mManager;
        if (manager != null) {
            manager.onTaskCompleted(this);
        }
    }

    void attach(TaskManager manager) {
        mManager = manager;
    }
}
