package com.selnerex.base_core.coremanager;

import android.content.Context;

import com.selnerex.base_core.BasicConfig;

/**
 * Base class of the core implementations: gives them the application context and a shortcut to
 * notify the registered clients.
 */
public abstract class BaseCoreManager implements ICore {

    protected Context getContext() {
        return BasicConfig.INSTANCE.getAppContext();
    }

    protected void notifyClients(Class<?> clientClass, String methodName, Object... args) {
        CoreManager.notifyClients(clientClass, methodName, args);
    }
}
