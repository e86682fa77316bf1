/*
 * Defines a core service that reports the device's current network connection as one of four enum
 * states.
 */
package com.pelridor.xchat_core.utils;

import com.selnerex.base_core.coremanager.ICore;

public interface IConnectivityCore extends ICore {

    /**
     * <br>网络连接状态
     */
    public enum ConnectivityState {
        NetworkUnavailable,
        ConnectedViaMobile,
        ConnectedViaWifi,
        ConnectedViaOther,
    }

    public ConnectivityState getConnectivityState();

}
