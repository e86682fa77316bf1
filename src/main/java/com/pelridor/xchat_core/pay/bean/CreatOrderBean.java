/*
 * Holds the two strings of an order reply, data and recordId, both null until set; nothing here
 * parses data.
 */
package com.pelridor.xchat_core.pay.bean;

public class CreatOrderBean {
    private String data;
    private String recordId;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

}
