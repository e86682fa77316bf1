/*
 * Listener contract for room charm results; the constants hold the method names that CharmCoreImpl
 * passes to notifyClients.
 */
package com.pelridor.xchat_core.room.charm;

import com.selnerex.base_core.coremanager.CoreClient;

import org.json.JSONObject;

public interface ICharmClient extends CoreClient {
    String METHOD_ON_REQUEST_CHARM_SUCCESS = "onRequestCharmSuccess";
    String METHOD_ON_REQUEST_CHARM_FAIL = "onRequestCharmFail";

    void onRequestCharmSuccess(JSONObject data);

    void onRequestCharmFail(String message);
}
