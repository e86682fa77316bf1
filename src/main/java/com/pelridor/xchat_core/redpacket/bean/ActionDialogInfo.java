/*
 * Describes one room activity pop-up: the activity's id and name, the picture shown in the window,
 * and where a tap leads, given as a URL plus a skip type. It only stores and returns these values.
 */
package com.pelridor.xchat_core.redpacket.bean;

import java.io.Serializable;

/**
 * 房间活动弹窗：图片与跳转
 */
public class ActionDialogInfo implements Serializable {

    private int actId;
    private String actName;
    private String alertWinPic; // 弹窗图片
    private String skipUrl;
    /**
     * No code in this class reads skipType to decide how skipUrl is opened, and its values are
     * given no meaning here.
     */
    private int skipType;

    public int getActId() {
        return actId;
    }

    public void setActId(int actId) {
        this.actId = actId;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getAlertWinPic() {
        return alertWinPic;
    }

    public void setAlertWinPic(String alertWinPic) {
        this.alertWinPic = alertWinPic;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }
}
