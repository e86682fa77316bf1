package com.selnerex.base_core.util;

import threadpool.ThreadPoolManager;
import task.TaskHandle;

/**
 * 异步任务工具类
 */
public class AsyncTasks {

    /**
     * Runs the runnable on the ThreadPoolManager instance; its handle is returned.
     */
    public static TaskHandle submit(Runnable runnable) {
        return ThreadPoolManager.getInstance().execute(runnable);
    }
}
