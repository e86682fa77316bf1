package com.selnerex.base_core.util;

import com.ellevik.ybutils.utils.ObjUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters as text: the common parameters of every request (see RequestParamsUtil),
 * or an empty map to fill.
 */
public final class ParamsUtil {
    private ParamsUtil() {
    }

    public static Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, Object> e : RequestParamsUtil.getRequestParams().entrySet()) {
            params.put(e.getKey(), ObjUtils.parseString(e.getValue()));
        }
        return params;
    }

    public static Map<String, String> createParams() {
        return new HashMap<>();
    }
}
