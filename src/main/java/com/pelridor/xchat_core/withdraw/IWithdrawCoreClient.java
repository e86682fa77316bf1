package com.pelridor.xchat_core.withdraw;

import com.selnerex.base_core.coremanager.CoreClient;

/**
 * Listener type of the withdraw core. Results are sent with notifyClients(IWithdrawCoreClient.class, "onXxx", args...) and reach
 * every method annotated {@code @CoreEvent(coreClientClass = IWithdrawCoreClient.class)} with that name and
 * matching parameters.
 */
public interface IWithdrawCoreClient extends CoreClient {
}
