package com.pelridor.xchat_core.find;

import com.selnerex.base_core.coremanager.CoreClient;

/**
 * Listener type of voice groups. Results are sent with notifyClients(IVoiceGroupClient.class, "onXxx", args...) and reach
 * every method annotated {@code @CoreEvent(coreClientClass = IVoiceGroupClient.class)} with that name and
 * matching parameters.
 */
public interface IVoiceGroupClient extends CoreClient {
}
