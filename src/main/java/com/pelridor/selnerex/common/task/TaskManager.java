package com.pelridor.selnerex.common.task;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

/**
 * Runs deferred start-up work: each task runs on the main thread once the work in hand is done,
 * in the order the tasks were added.
 */
public final class TaskManager {
    private static final String TAG = "TaskManager";
    private static final TaskManager INSTANCE = new TaskManager();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public void addTask(@NonNull Task task) {
        handler.post(() -> {
            long start = SystemClock.elapsedRealtime();
            task.run();
            Log.d(TAG, task.getTag() + " took " + (SystemClock.elapsedRealtime() - start) + " ms");
        });
    }
}
