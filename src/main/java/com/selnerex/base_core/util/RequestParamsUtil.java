/*
 * Builds the common parameters sent with network requests. buildCommonParams fills one shared map
 * with device, app and network facts on the first call, then refreshes the ticket and mcc entries
 * on every call. getRequestParams and getDefaultParam copy that map, while mergeRequestParams
 * copies its entries into the caller's map. setTicket and setImType change what later calls see.
 */
package com.selnerex.base_core.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.selnerex.base_core.BasicConfig;
import com.ellevik.ybutils.utils.AppUtil;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.UUIDUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestParamsUtil {

    public static Map<String, String> getLanguageParams() {
        Map<String, String> params = new HashMap<>();
        params.put("language", DeviceIdUtil.getLanguageCode());
        return params;
    }

    public static Map<String, String> getLanguageParamsFor(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("language", DeviceIdUtil.getLanguageCode());
        return params;
    }

    public static HashMap<String, Object> getRequestParams() {
        Map<String, Object> commonParams = buildCommonParams(BasicConfig.INSTANCE.getAppContext());
        // Copies the shared cache so callers can add entries without changing it.
        return new HashMap<>(commonParams);
    }
    /**
     * The common request params as text (null values left out), in a fresh map the caller adds its
     * own entries to (callers put text and numbers; OkHttpManager sends each as text).
     */
    public static HashMap<String, Object> getDefaultParam() {
        HashMap<String, Object> params = new HashMap<>();
        // Each value becomes text through String.valueOf, and null values are skipped.
        for (Map.Entry<String, Object> e : getRequestParams().entrySet()) {
            if (e.getValue() != null) {
                params.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return params;
    }

    public static Map<String, Object> mergeRequestParams(Map<String, Object> otherParams) {
        if (otherParams == null) {
            otherParams = new HashMap<>();
        }
        Map<String, Object> commonParams = buildCommonParams(BasicConfig.INSTANCE.getAppContext());
        // Common entries overwrite caller entries with the same key. A null argument is replaced
        // by a new map; otherwise the caller's own map is changed and returned.
        otherParams.putAll(commonParams);
        return otherParams;
    }
    private static Map<String, Object> commonParamsCache;
    public static String ticket;
    /**
     * 网络运营商类型  1：移动  2：联通  3：电信  4：未识别
     */
    public static int getIspType(Context context) {
        // Maps the carrier label to a code. Labels not listed, including "Unknown", give 4.
        switch (NetworkUtil2.getCarrierName(context)) {
            case "CMCC":
                return 1;
            case "UNICOM":
                return 2;
            case "CTL":
                return 3;
        }
        return 4;
    }
    /**
     * App的网络类型：WIFI时为2，其余为1
     */
    public static int getNetType(Context context) {
        // getNetworkType's code 1 (Wi-Fi or WiMAX) becomes 2. Every other code, including 5 for no
        // network, becomes 1.
        return NetworkUtil2.getNetworkType(context) == 1 ? 2 : 1;
    }
    /**
     * 构建请求公共参数，首次调用时缓存
     */
    private static synchronized Map<String, Object> buildCommonParams(final Context context) {
        // Filled only on the first call, so ispType, netType and the other entries keep their
        // first values for the life of the process.
        if (commonParamsCache == null) {
            commonParamsCache = new ConcurrentHashMap<>();
            commonParamsCache.put("os", "android");
            // isDebugMode always returns false, so imType starts as "NET_EASE" unless setImType
            // changes it later.
            if (GlobalState.isDebugMode()) {
                commonParamsCache.put("imType", "NODE_IM");
            }else {
                commonParamsCache.put("imType", "NET_EASE");
            }
            commonParamsCache.put("osVersion", android.os.Build.VERSION.RELEASE);
            commonParamsCache.put("app", "allo");
            commonParamsCache.put("ispType", ObjUtils.parseString(getIspType(context)));
            commonParamsCache.put("netType", ObjUtils.parseString(getNetType(context)));
            commonParamsCache.put("model", RequestParamsUtil.getDeviceModel());
            commonParamsCache.put("appVersion", AppUtil.getVerName(context));
            commonParamsCache.put("appCode", ObjUtils.parseString(AppUtil.getVerCode(context)));
            commonParamsCache.put("deviceId", UUIDUtils.getDeviceId(context));

            commonParamsCache.put("channel", ChannelNameUtil.getChannelName(context));
        }
        // The ticket is re-read on every call: it is set when non-empty and removed otherwise, so
        // a cleared ticket stops being sent.
        if (!TextUtils.isEmpty(ticket)) {
            commonParamsCache.put("ticket", ticket);
        } else {
            commonParamsCache.remove("ticket");
        }

        String simOperator = SimOperatorUtil.getSimOperator(context);
        // The first three characters (the MCC) are stored only when the operator code is longer
        // than 3 characters; e.g. "12345" gives "123". Once stored, the value stays even if a
        // later call sees no SIM.
        if (!TextUtils.isEmpty(simOperator) && simOperator.length() > 3) {
            String mcc = simOperator.substring(0, 3);
            commonParamsCache.put("mcc", mcc);
        }

        return commonParamsCache;
    }
    public static void setTicket(String ticket) {
        RequestParamsUtil.ticket = ticket;
    }
    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }
    public static void setImType(String im) {
        // Has no effect before the cache is built; the first build then sets imType itself.
        if (commonParamsCache != null) {
            commonParamsCache.put("imType", im);
        }
    }
}
