package com.ellevik.ybnetworkutil.call;

/**
 * Network changes: whether a network is available and the name of its type.
 */
public interface OnNetworkChangeListener {
    void change(boolean isNetwork, String status);
}
