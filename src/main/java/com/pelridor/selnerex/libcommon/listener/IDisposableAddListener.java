/*
 * Callback contract through which an implementer is handed RxJava Disposable handles to keep.
 */
package com.pelridor.selnerex.libcommon.listener;

import io.reactivex.disposables.Disposable;

public interface IDisposableAddListener {
    /**
     * 添加TaskHandle对象
     *
     * @param task task
     */
   void addDisposable(Disposable task);
}
