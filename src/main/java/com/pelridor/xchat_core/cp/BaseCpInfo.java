/*
 * Serializable base holding two BaseUser profiles and a cp id. Both fastjson (@JSONField) and Gson
 * (@SerializedName) map the JSON keys leUser and riUser onto meUserInfo and otherUserInfo, so
 * either library reads the same payload. cpId has no annotation, so its JSON key is its field
 * name.
 */
package com.pelridor.xchat_core.cp;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.pelridor.xchat_core.event.BaseUser;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.io.Serializable;

public class BaseCpInfo implements Serializable {
    @JSONField(name = "leUser")
    @SerializedName("leUser")
    protected BaseUser meUserInfo;
    @JSONField(name = "riUser")
    @SerializedName("riUser")
    protected BaseUser otherUserInfo;
    protected String cpId;


    public String getCpId() {
        return cpId;
    }

    public BaseUser getMeUserInfo() {
        return meUserInfo;
    }

    public BaseUser getOtherUserInfo() {
        return otherUserInfo;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    /**
     * These setters accept only UserInfo, stored into BaseUser-typed fields; any other BaseUser
     * value gets there only by deserialization or direct protected-field access.
     */
    public void setMeUserInfo(UserInfo meUserInfo) {
        this.meUserInfo = meUserInfo;
    }

    public void setOtherUserInfo(UserInfo otherUserInfo) {
        this.otherUserInfo = otherUserInfo;
    }
}
