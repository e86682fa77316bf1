/*
 * Static helpers that read current connectivity from ConnectivityManager's per-type NetworkInfo.
 * Only the Wi-Fi and mobile types are checked, so a device connected through any other transport
 * reports no network and "NONE".
 */
package com.ellevik.ybnetworkutil.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

public class NetworkUtil {
    /**
     * 获取ConnectivityManager
     */
    public static ConnectivityManager getConnectivityManager(@NonNull Context context){
        return (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 获取网络状态
     */
    public static String getNetworkStatus(@NonNull Context context){
        // Wi-Fi is checked first, so the result is "WIFI" when Wi-Fi and mobile are both
        // connected.
        if(isWifi(context)){
            return "WIFI";
        }else if(isMobile(context)){
            return "MOBILE";
        }else{
            return "NONE";
        }
    }

    /**
     * 有无网络
     */
    public static boolean isNetwork(@NonNull Context context){
        // Mobile is tested first, so Wi-Fi is not queried when mobile is connected.
        return isMobile(context) || isWifi(context);
    }

    /**
     * 是否使用wifi
     */
    public static boolean isWifi(@NonNull Context context){
        ConnectivityManager connManager = getConnectivityManager(context);
        // A missing ConnectivityManager counts as not connected.
        if(connManager == null) return false;

        NetworkInfo wifiInfo = connManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Only a fully connected state counts; connecting or suspended gives false.
        return wifiInfo != null && wifiInfo.isConnected();
    }

    /**
     * 是否使用数据流量
     */
    public static boolean isMobile(@NonNull Context context){
        // Follows isWifi step for step, but for TYPE_MOBILE.
        ConnectivityManager connManager = getConnectivityManager(context);
        if(connManager == null) return false;

        NetworkInfo mobileInfo = connManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return mobileInfo != null && mobileInfo.isConnected();
    }
}
