/*
 * Declares a core service for main-thread work: calling a named method with arguments on
 * registered clients of a CoreClient interface, immediately or after a delay, and posting,
 * delaying or removing Runnables.
 */
package com.pelridor.xchat_core.utils;

import com.selnerex.base_core.coremanager.CoreClient;
import com.selnerex.base_core.coremanager.ICore;

public interface IHandlerCore extends ICore {

    public abstract void notifyClientsInMainThread(Class<? extends CoreClient> clientInterface, String methodName,
                                                   Object... args);

    public abstract void notifyClientsInMainThreadDelayed(int delay, Class<? extends CoreClient> clientInterface,
                                                          String methodName, Object... args);

    public abstract void performInMainThread(Runnable runnable);

    public abstract void performInMainThread(Runnable runnable, long delayMillis);

    public abstract void removeCallbacks(Runnable runnable);
}
