/*
 * Result object with no setters, made of a success flag, a message, and optionally an action code
 * and a response code. The two-argument constructor leaves action and respCode at 0.
 */
package com.pelridor.xchat_core.bean;

public class FollowRoomVm {

    boolean isSuc;

    String respMsg;

    int action;

    int respCode;

    public int getAction() {
        return action;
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

    public FollowRoomVm(boolean isSuc, String respMsg) {
        this.isSuc = isSuc;
        this.respMsg = respMsg;
    }

    public FollowRoomVm(boolean isSuc, int action, int respCode, String respMsg) {
        this.isSuc = isSuc;
        this.action = action;
        this.respCode = respCode;
        this.respMsg = respMsg;
    }
}
