/*
 * Two insertion-ordered maps filled by chained put calls; putting a key again replaces its value.
 */
package com.pelridor.selnerex.libcommon.net.rxnet.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Headers and query parameters that RxNet adds to every request it sends.
 */
public class HttpParams {

    /**
     * The getters return these live maps, so later puts or removals affect the requests RxNet
     * sends afterwards.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> urlParams = new LinkedHashMap<>();

    public HttpParams putHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public HttpParams putUrlParam(String key, String value) {
        urlParams.put(key, value);
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }
}
