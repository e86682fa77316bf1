/*
 * Wraps a message-send report response: an int code, a message, and a data object holding mission
 * id, status and uid strings. isSuccess counts only code 200 as success.
 */
package com.pelridor.xchat_core.bean;

import com.netease.nim.uikit.callback.sendmsg.IIMMessageSendCoreImpl;

public class MsgSendReportBean {

    /**
     * Typed as the DataBean nested in IIMMessageSendCoreImpl.MsgSendReportBean, not the DataBean
     * declared below, so the two are distinct types.
     */
    private IIMMessageSendCoreImpl.MsgSendReportBean.DataBean data;
    private int code;
    private String message;

    public IIMMessageSendCoreImpl.MsgSendReportBean.DataBean getData() {
        return data;
    }

    public void setData(IIMMessageSendCoreImpl.MsgSendReportBean.DataBean data) {
        this.data = data;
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

    /**
     * The parameter is named errorMessage but is stored in message, the same field getMessage
     * returns.
     */
    public void setMessage(String errorMessage) {
        this.message = errorMessage;
    }

    public static class DataBean {

        private String missionId;
        private String status;
        private String uid;

        public String getMissionId() {
            return missionId;
        }

        public void setMissionId(String missionId) {
            this.missionId = missionId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Only exactly 200 counts; any other code, including other 2xx values or an unset 0, reads as
     * failure.
     */
    public boolean isSuccess() {
        return code == 200;
    }
}
