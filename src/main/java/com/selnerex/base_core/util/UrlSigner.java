/*
 * Computes a short URL signature. Query parameters go into a key-sorted map and are merged with
 * the extra parameters and an optional t value. The pairs are then concatenated as key=value with
 * no separators, followed by appHash. The result is MD5-hashed through DigestUtil and cut to its
 * first seven characters.
 */
package com.selnerex.base_core.util;

import android.text.TextUtils;

import com.ellevik.ybutils.utils.DigestUtil;

import java.util.Map;
import java.util.TreeMap;

public class UrlSigner {

    public static String signUrl(String url, Map<String, Object> params, String appHash, String t) {
        Map<String, Object> parsedUrlParams = parseQueryParams(url);
        if (params != null) {
            // Extra params replace query values that share a key, and t replaces both.
            parsedUrlParams.putAll(params);
        }

        if (t != null) {
            parsedUrlParams.put("t", t);
        }

        StringBuilder sb = new StringBuilder();
        if (parsedUrlParams.size() > 0) {
            for (Map.Entry<String, Object> entry : parsedUrlParams.entrySet()) {
                // Null values are skipped. Parsed query values are never null, since missing
                // values become "".
                if (entry.getValue() != null) {
                    sb.append(entry.getKey()).append("=").append(entry.getValue());
                }
            }
        }
        sb.append(appHash);

        String finalString = "";
        try {
            finalString = DigestUtil.toMD5(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If hashing fails, the empty string is returned.
        return finalString.length() > 7 ? finalString.substring(0, 7) : finalString;
    }

    public static Map<String, Object> parseQueryParams(String url) {
        // TreeMap可以自动排序
        Map<String, Object> queryParams = new TreeMap<>(String::compareTo);
        if (TextUtils.isEmpty(url)) {
            return queryParams;
        }
        // Only a URL with exactly one '?' followed by text is parsed. For example, "a?x=1&y" gives
        // {x=1, y=""}, and a value containing '=' splits into more than two parts and is dropped.
        String[] urlParts = url.split("\\?");
        if (urlParts.length == 2) {
            String query = urlParts[1];
            for (String param : query.split("&")) {
                String[] pair = param.split("=");

                if (pair.length == 2){
                    queryParams.put(pair[0], pair[1]);
                }else if (pair.length == 1){
                    queryParams.put(pair[0], "");
                }
            }
        }
        return queryParams;
    }
}
