/*
 * Callback for wallet updates; implementers receive the whole parsed notification, including
 * first, second and data.
 */
package com.pelridor.xchat_core.im.notification;

import com.alibaba.fastjson.JSONObject;
import com.selnerex.base_core.coremanager.CoreClient;

public interface INotificationCoreClient extends CoreClient {

    String METHOD_ON_RECEIVED_WALLET_UPDATE_NOTIFICATION = "onReceivedWalletUpdateNotification";

    void onReceivedWalletUpdateNotification(JSONObject data);
}
