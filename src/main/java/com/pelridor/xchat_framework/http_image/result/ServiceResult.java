package com.pelridor.xchat_framework.http_image.result;

import java.io.Serializable;

/**
 * The app server's reply envelope: {"code": 200, "message": "...", "data": ...}. Code 200 is
 * success; any other code carries the server's message.
 */
public class ServiceResult<T> implements Serializable {

    public static final int SC_SUCCESS = 200;

    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return code == SC_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * The text to show for a failed reply: the server message.
     */
    public String getError() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ServiceResult{code=" + code + ", message='" + message + "', data=" + data + '}';
    }
}
