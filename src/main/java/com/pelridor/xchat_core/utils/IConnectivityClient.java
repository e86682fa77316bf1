package com.pelridor.xchat_core.utils;

import com.selnerex.base_core.coremanager.CoreClient;

/**
 * Listeners get both states so they can react to a specific transition.
 */
public interface IConnectivityClient extends CoreClient {

    /**
     * 网络状态改变通知
     * @param oldState 旧的网络状态
     * @param newState 新的网络状态
     */
    void onConnectivityChange(IConnectivityCore.ConnectivityState oldState, IConnectivityCore.ConnectivityState newState);
}
