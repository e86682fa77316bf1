package com.pelridor.xchat_framework.http_image.http;

import com.pelridor.selnerex.libcommon.net.rxnet.utils.GsonUtils;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * The raw reply of a request: status, body bytes and headers, as they came from the server or the
 * disk cache.
 */
public class ChatModeInfo implements Serializable {

    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;
    /** The code of the server's envelope in the body, 0 when the body is none. */
    public final int code;

    private transient ServiceResult<?> result;
    private transient boolean parsed;

    public ChatModeInfo(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
        ServiceResult<?> r = getResult();
        this.code = r == null ? 0 : r.getCode();
    }

    public ChatModeInfo(byte[] data, Map<String, String> headers) {
        this(200, data, headers);
    }

    public ChatModeInfo(byte[] data) {
        this(200, data, null);
    }

    public byte[] getData() {
        return data;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    /**
     * The body read as the server's envelope, or null when it is not one.
     */
    public synchronized ServiceResult<?> getResult() {
        if (!parsed) {
            parsed = true;
            try {
                result = GsonUtils.fromJson(getBody(), ServiceResult.class);
            } catch (Exception e) {
                result = null;
            }
        }
        return result;
    }

    /**
     * The server's message from the envelope, or null.
     */
    public String getMessage() {
        ServiceResult<?> r = getResult();
        return r == null ? null : r.getMessage();
    }

    @Override
    public String toString() {
        return "ChatModeInfo{statusCode=" + statusCode + ", body=" + getBody() + '}';
    }
}
