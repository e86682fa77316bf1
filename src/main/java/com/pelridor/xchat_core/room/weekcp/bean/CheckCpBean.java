/*
 * Parsed reply of the week-CP check: a status code, a message and a data object that holds the
 * partner's uid and a cpId, both stored as strings.
 */
package com.pelridor.xchat_core.room.weekcp.bean;

/**
 * 检查周CP关系结果：data 中的 uid 为当前 CP 对象
 */
public class CheckCpBean {

    private int code;
    private String message;
    /**
     * This stays null until setData is called, so check it before reading uid or cpId.
     */
    private DataBean data;

    public static class DataBean {
        /**
         * The uid is kept as a String here, while the user beans hold uid as a long.
         */
        private String uid;
        private String cpId;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCpId() {
            return cpId;
        }

        public void setCpId(String cpId) {
            this.cpId = cpId;
        }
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
