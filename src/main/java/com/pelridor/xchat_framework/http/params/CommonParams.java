package com.pelridor.xchat_framework.http.params;

import android.content.Context;

import com.selnerex.base_core.util.RequestParamsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters and headers every request to the app's server carries, as text: the common
 * request params of RequestParamsUtil (os, app, version, device, channel, ticket ...) and the
 * language header.
 */
public final class CommonParams {

    private CommonParams() {
    }

    /**
     * A fresh, modifiable map of the common params; callers add their own entries to it.
     */
    public static HashMap<String, String> getDefaultParams() {
        HashMap<String, String> params = new HashMap<>();
        for (Map.Entry<String, Object> e : RequestParamsUtil.getRequestParams().entrySet()) {
            if (e.getValue() != null) {
                params.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return params;
    }

    public static HashMap<String, String> getDefaultParams(Context context) {
        return getDefaultParams();
    }

    public static Map<String, String> getDefaultHeaders(Context context) {
        return RequestParamsUtil.getLanguageParamsFor(context);
    }

    public static Map<String, String> getDefaultHeaders() {
        return RequestParamsUtil.getLanguageParams();
    }
}
