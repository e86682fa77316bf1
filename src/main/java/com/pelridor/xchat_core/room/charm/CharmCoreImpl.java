/*
 * Requests a room's charm data by HTTP POST and reports the outcome to ICharmClient listeners
 * through CoreManager. requestRoomCharm puts both room ids plus the current user's uid and ticket
 * into the default params. The reply is checked for code 200: on success its data value is
 * re-parsed into a JSONObject for the success event, otherwise its message goes to the fail event.
 */
package com.pelridor.xchat_core.room.charm;

import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.BaseCore;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.GoldTransferResult;

import java.util.Map;

import org.json.JSONException;

public class CharmCoreImpl extends BaseCore implements ICharmCore {
    @Override
    public void requestRoomCharm(long roomId, long roomUid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("roomId", String.valueOf(roomId));
        params.put("roomUid", String.valueOf(roomUid));
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doPostRequest(UriProvider.getRoomCharm(), null, params, new OkHttpManager.MyCallBack<GoldTransferResult>() {
            @Override
            public void onError(Exception e) {
                // The same fixed text is sent for transport errors and for JSON read failures,
                // because the catch below routes into this method.
                CoreManager.notifyClients(ICharmClient.class, ICharmClient.METHOD_ON_REQUEST_CHARM_FAIL, "Network error, please check your Internet connection and try again.");
            }

            @Override
            public void onResponse(GoldTransferResult response) {
                try {
                    // Any code other than 200 passes the server's message to the fail event; a
                    // failed read of code, message or data ends in the catch below.
                    if (response.getInt("code") == 200) {
                        // "data" comes wrapped; a value that is no JSON object ends in the
                        // JSONException handler.
                        CoreManager.notifyClients(ICharmClient.class, ICharmClient.METHOD_ON_REQUEST_CHARM_SUCCESS, new org.json.JSONObject(String.valueOf(response.get("data"))));
                    } else {
                        CoreManager.notifyClients(ICharmClient.class, ICharmClient.METHOD_ON_REQUEST_CHARM_FAIL, response.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }
        });
    }
}
