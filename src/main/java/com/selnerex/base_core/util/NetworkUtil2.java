/*
 * Reports the device's connectivity: the active NetworkInfo, a coarse network class code, a
 * carrier label taken from the SIM operator code, and a strict connected check. getNetworkType
 * builds on getActiveNetworkInfo, and getCarrierName builds on getSimOperator. RequestParamsUtil
 * turns these into its ispType and netType codes.
 */
package com.selnerex.base_core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.ellevik.ybutils.utils.log.LogUtil;

/**
 * 网络请求工具类
 */
public class NetworkUtil2 {

    private static final String logTag = NetworkUtil2.class.toString();

    /**
     * Get active(活动) network information.
     * @param context
     * @return the active network, or null on error
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = null;
        // A null manager, or any exception from the call, is logged and yields null.
        try {
            netinfo = cm.getActiveNetworkInfo();
        } catch (Exception xcp) {
            LogUtil.e("NetworkUtils", "error on getActiveNetworkInfo " + xcp.toString());
        }
        return netinfo;
    }

    /**
     * Get the type of network we are connected to(连接).
     *
     * @return 1:WIFI/WIMAX 2:2G 3:3G及以上 5:未连接或未识别
     */

    public static int getNetworkType(Context context) {
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
        // 5 stays the result for no network, for a type outside the tests below such as
        // TYPE_ETHERNET, and for a mobile subtype not listed.
        int NetworkStatus = 5;
        if (activeNetworkInfo != null) {
            int type1 = activeNetworkInfo.getType();
            // WiMAX is grouped with Wi-Fi as code 1.
            if (type1 == ConnectivityManager.TYPE_WIFI || type1 == ConnectivityManager.TYPE_WIMAX) {
                NetworkStatus = 1;
            } else if (type1 == ConnectivityManager.TYPE_MOBILE) {
                int type2 = activeNetworkInfo.getSubtype();
                // 2g: CDMA, GPRS, EDGE, IDEN; 3g及以上: 其余已列出的子类型（含LTE）
                if (type2 == TelephonyManager.NETWORK_TYPE_CDMA || type2 == TelephonyManager.NETWORK_TYPE_GPRS || type2 == TelephonyManager.NETWORK_TYPE_EDGE || type2 == TelephonyManager.NETWORK_TYPE_IDEN) {
                    NetworkStatus = 2;
                } else if (type2 == TelephonyManager.NETWORK_TYPE_1xRTT || type2 == TelephonyManager.NETWORK_TYPE_EHRPD || type2 == TelephonyManager.NETWORK_TYPE_EVDO_0 || type2 == TelephonyManager.NETWORK_TYPE_EVDO_A || type2 == TelephonyManager.NETWORK_TYPE_EVDO_B || type2 == TelephonyManager.NETWORK_TYPE_HSDPA || type2 == TelephonyManager.NETWORK_TYPE_HSPA || type2 == TelephonyManager.NETWORK_TYPE_HSPAP || type2 == TelephonyManager.NETWORK_TYPE_HSUPA || type2 == TelephonyManager.NETWORK_TYPE_UMTS || type2 == TelephonyManager.NETWORK_TYPE_LTE) {
                    NetworkStatus = 3;
                }
            }
        }
        return NetworkStatus;
    }


    /**
     * 获取运营商名称
     * 采取常用的三家运营商： 移动 联通 电信
     */
    public static String getCarrierName(Context context) {
        String SimOperator = getSimOperator(context);
        if (EmptyCheckUtil.isCharSequenceEmpty(SimOperator)) {
            return "Unknown";
        }
        // Matching is by prefix of the MCC+MNC string, so a longer code that starts with a listed
        // prefix gets the same label. Codes outside the three groups fall to "Unknown".
        if (SimOperator.startsWith("46003") || SimOperator.startsWith("46005"))           //中国电信
        {
            return "CTL";
        } else if (SimOperator.startsWith("46001") || SimOperator.startsWith("46006"))    //中国联通
        {
            return "UNICOM";
        } else if (SimOperator.startsWith("46000") || SimOperator.startsWith("46002") || SimOperator.startsWith("46007") || SimOperator.startsWith("46020")) //中国移动
        {
            return "CMCC";
        } else {
            return "Unknown";
        }
    }

    public static String getSimOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Throws NullPointerException if the telephony service is unavailable. Otherwise it
        // returns the SIM's MCC+MNC, which can be empty.
        return manager.getSimOperator();
    }

    /**
     * Verify that there is a properly working network connection.
     *
     * @return true if we have a valid and ready to use network connection.
     */
    public static boolean isNetworkStrictlyAvailable(Context context) {
        if (context == null) {
            LogUtil.e("netdev", "isNetworkStrictlyAvailable context is NULL");
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            LogUtil.e("netdev", "isNetworkStrictlyAvailable connectivityManager is NULL");
            return false;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            return true;
        }

        // Logs why the check failed. With a network present the text reads e.g. "network type = 1,
        // available, not connected".
        LogUtil.i("network", (networkInfo != null ? ("network type = " + networkInfo.getType() + ", " +
                (networkInfo.isAvailable() ? "available" : "inavailable") + ", " +
                (networkInfo.isConnected() ? "" : "not") + " connected") : "no active network"));
        return false;
    }
}
