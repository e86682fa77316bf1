/*
 * Sends a state's handle the standard success reply built from MGStateResponse.
 */
package com.live.allo.game_center.utils;

import com.dalvenix.core.util.JsonParserUtil;
import com.live.allo.game_center.state.MGStateResponse;

import tech.sud.mgp.core.ISudFSMStateHandle;

public final class ISudFSMStateHandleUtils {

    private ISudFSMStateHandleUtils() {
    }

    /**
     * Answers the game's state with ret_code 0.
     */
    public static void handleSuccess(ISudFSMStateHandle handle) {
        // A null handle is ignored rather than failed.
        if (handle == null) return;
        MGStateResponse response = new MGStateResponse();
        response.ret_code = MGStateResponse.SUCCESS;
        response.ret_msg = "success";
        // JsonParserUtil serializes the response into the reply JSON.
        handle.success(JsonParserUtil.toJson(response));
    }
}
