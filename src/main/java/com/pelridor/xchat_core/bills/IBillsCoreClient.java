package com.pelridor.xchat_core.bills;

import com.selnerex.base_core.coremanager.CoreClient;

/**
 * Listener type of the bills core. Results are sent with notifyClients(IBillsCoreClient.class, "onXxx", args...) and reach
 * every method annotated {@code @CoreEvent(coreClientClass = IBillsCoreClient.class)} with that name and
 * matching parameters.
 */
public interface IBillsCoreClient extends CoreClient {
}
