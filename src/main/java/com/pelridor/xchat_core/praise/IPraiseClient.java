package com.pelridor.xchat_core.praise;

import com.selnerex.base_core.coremanager.CoreClient;

/**
 * Listener type of the praise (like) core. Results are sent with notifyClients(IPraiseClient.class, "onXxx", args...) and reach
 * every method annotated {@code @CoreEvent(coreClientClass = IPraiseClient.class)} with that name and
 * matching parameters.
 */
public interface IPraiseClient extends CoreClient {
}
