package com.pelridor.xchat_core.find;

import com.selnerex.base_core.coremanager.CoreClient;

/**
 * Listener type of room creation. Results are sent with notifyClients(ICreateRoomClient.class, "onXxx", args...) and reach
 * every method annotated {@code @CoreEvent(coreClientClass = ICreateRoomClient.class)} with that name and
 * matching parameters.
 */
public interface ICreateRoomClient extends CoreClient {
}
