package com.selnerex.base_core.coremanager;

/**
 * Base interface of the client interfaces named by {@link CoreEvent#coreClientClass()}. The
 * interface itself only names the event group; listeners mark their methods with {@link CoreEvent}.
 */
public interface CoreClient {
}
