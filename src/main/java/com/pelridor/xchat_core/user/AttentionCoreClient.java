package com.pelridor.xchat_core.user;

import com.selnerex.base_core.coremanager.CoreClient;

/**
 * Listener type of follows (attention). Results are sent with notifyClients(AttentionCoreClient.class, "onXxx", args...) and reach
 * every method annotated {@code @CoreEvent(coreClientClass = AttentionCoreClient.class)} with that name and
 * matching parameters.
 */
public interface AttentionCoreClient extends CoreClient {
}
