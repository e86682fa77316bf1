package com.pelridor.xchat_core.pay;

import com.selnerex.base_core.coremanager.CoreClient;

/**
 * Listener type of the pay core (wallet, recharge, gifts paid for). Results are sent with notifyClients(IPayCoreClient.class, "onXxx", args...) and reach
 * every method annotated {@code @CoreEvent(coreClientClass = IPayCoreClient.class)} with that name and
 * matching parameters.
 */
public interface IPayCoreClient extends CoreClient {
}
