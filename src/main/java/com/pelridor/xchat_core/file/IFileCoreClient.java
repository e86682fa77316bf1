package com.pelridor.xchat_core.file;

import com.selnerex.base_core.coremanager.CoreClient;

/**
 * Listener type of file uploads. Results are sent with notifyClients(IFileCoreClient.class, "onXxx", args...) and reach
 * every method annotated {@code @CoreEvent(coreClientClass = IFileCoreClient.class)} with that name and
 * matching parameters.
 */
public interface IFileCoreClient extends CoreClient {
}
