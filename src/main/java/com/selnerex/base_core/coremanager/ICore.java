package com.selnerex.base_core.coremanager;

/**
 * Base interface of every core (a long-lived service looked up with {@link CoreManager#getCore}).
 */
public interface ICore {
}
