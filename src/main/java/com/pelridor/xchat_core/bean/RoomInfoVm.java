/*
 * Result object with no setters, made of a success flag, a mic position, an operator uid, a
 * response code, a message and an untyped data payload. Each of the three constructors fills a
 * different subset, and the fields it skips stay 0 or null. For example, the second constructor
 * leaves optUid null and the third leaves data null.
 */
package com.pelridor.xchat_core.bean;

public class RoomInfoVm {

    boolean isSuc;

    int micPos;

    String optUid;

    int respCode;

    String respMsg;

    /**
     * Typed as Object, so callers must cast it to whatever type the producer stored.
     */
    Object data;

    public Object getData() {
        return data;
    }

    public int getMicPos() {
        return micPos;
    }

    public String getOptUid() {
        return optUid;
    }

    public int getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public boolean isSuc() {
        return isSuc;
    }

    public RoomInfoVm(boolean isSuc, int micPos, String optUid) {
        this.isSuc = isSuc;
        this.micPos = micPos;
        this.optUid = optUid;
    }

    public RoomInfoVm(boolean isSuc, int micPos, int respCode, String respMsg, Object data) {
        this.isSuc = isSuc;
        this.micPos = micPos;
        this.respCode = respCode;
        this.respMsg = respMsg;
        this.data = data;
    }

    public RoomInfoVm(boolean isSuc, int micPos, String optUid, int respCode, String respMsg) {
        this.isSuc = isSuc;
        this.micPos = micPos;
        this.optUid = optUid;
        this.respCode = respCode;
        this.respMsg = respMsg;
    }
}
