package com.pelridor.xchat_core.find;

import com.selnerex.base_core.coremanager.CoreClient;

/**
 * Listener type of the square (public chat). Results are sent with notifyClients(SquareClient.class, "onXxx", args...) and reach
 * every method annotated {@code @CoreEvent(coreClientClass = SquareClient.class)} with that name and
 * matching parameters.
 */
public interface SquareClient extends CoreClient {
}
