/*
 * Reacts to system connectivity changes mostly by logging them, and offers a lazily created shared
 * instance to register with ConnectivityManager. On a capability change it also reads the NIM SDK
 * status to see whether a re-login is due.
 */
package com.pelridor.selnerex.common.callback;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.netease.nimlib.sdk.NIMClient;
import com.pelridor.selnerex.libcommon.net.rxnet.RxNet;
import com.ellevik.ybutils.utils.log.LogUtil;

public class MyNetWorkCallback extends ConnectivityManager.NetworkCallback {
    private final static String TAG = MyNetWorkCallback.class.getSimpleName();
    private static MyNetWorkCallback mInstance;

    public static MyNetWorkCallback getInstance() {
        if (mInstance == null) {
            // Double-checked creation locks on RxNet.class, not on this class, so it shares that
            // lock with any code that synchronizes on RxNet.
            synchronized (RxNet.class) {
                if (mInstance == null)
                    mInstance = new MyNetWorkCallback();
            }
        }
        return mInstance;
    }

    /**
     * The constructor is public, so instances other than the shared one can be created and
     * registered.
     */
    public MyNetWorkCallback() {
        super();
    }

    @Override
    public void onAvailable(Network network) {
        LogUtil.e(TAG, "网络连接了");
        LogUtil.d(TAG, "The default network is now: " + network);
    }

    @Override
    public void onLost(Network network) {
        LogUtil.e(TAG, "网络已断开连接");
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        LogUtil.e(TAG, "网络状态改变了");
        LogUtil.d(TAG, "The network changed capabilities: " + networkCapabilities);
        LogUtil.d(TAG, "NIM shouldReLogin? " + NIMClient.getStatus().shouldReLogin());
        // Re-login status is consulted only once the system marks the network VALIDATED, meaning
        // internet access was confirmed.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            if (NIMClient.getStatus().shouldReLogin()) {
                LogUtil.d(TAG, "NIM shouldReLogin...");
            }
        }
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        LogUtil.d(TAG, "The network changed link properties: " + linkProperties);
    }
}
