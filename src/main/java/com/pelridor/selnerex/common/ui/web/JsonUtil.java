package com.pelridor.selnerex.common.ui.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.Map;

/**
 * JSON for the web bridge: the parameter objects a page sends, and the replies sent back to it.
 * Blank text parses to null; malformed text throws.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    public static Map<String, String> parseStringMap(String json) {
        return JSON.parseObject(json, new TypeReference<Map<String, String>>() {});
    }

    public static Map<String, Object> parseObjectMap(String json) {
        return JSON.parseObject(json);
    }

    public static String toJsonString(Object value) {
        return JSON.toJSONString(value);
    }
}
