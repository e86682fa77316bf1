/*
 * Asks ConnectivityManager for the active network and reports whether it is connected. A missing
 * service, no active network, or a refused permission each give false.
 */
package com.pelridor.xchat_framework.util.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Whether a connected network is there. Lacking the permission to ask counts as none.
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Without the service there is nothing to ask, so the null check gives false rather
            // than throwing.
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            return false;
        }
    }
}
