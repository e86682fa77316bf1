package com.pelridor.selnerex.libcommon.listener;

import task.TaskHandle;

/**
 * Hands each TaskHandle it creates to the implementer through addDisposable.
 */
public interface IDisposableAddListener {
    /**
     * 添加TaskHandle对象
     *
     * @param task task
     */
   void addDisposable(TaskHandle task);
}
