package com.pelridor.xchat_core.share;

import com.selnerex.base_core.coremanager.CoreClient;

/**
 * Listener type of sharing. Results are sent with notifyClients(IShareCoreClient.class, "onXxx", args...) and reach
 * every method annotated {@code @CoreEvent(coreClientClass = IShareCoreClient.class)} with that name and
 * matching parameters.
 */
public interface IShareCoreClient extends CoreClient {
}
