package com.selnerex.base_core.util;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

/**
 * 异步任务工具类
 */
public class AsyncTasks {

    /**
     * Runs the runnable on the io scheduler; its handle is returned.
     */
    public static Disposable submit(Runnable runnable) {
        return Schedulers.io().scheduleDirect(runnable);
    }
}
