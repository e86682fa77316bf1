/*
 * Parsed reply after heart value is added to a week CP: a status code, a message, and data as the
 * newest intimacy value.
 */
package com.pelridor.xchat_core.room.weekcp.bean;

/**
 * 周CP加心动值结果：data 为最新的亲密值
 */
public class HeartValueBean {

    private int code;
    private String message;
    /**
     * This is 0 until setData is called.
     */
    private int data;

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

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
