/*
 * Extends the shared UserInfo with two values read from the server, a greeting text under sayHi
 * and an int onlineStatus. It also holds a hasSayHi flag that lives only in memory.
 */
package com.pelridor.xchat_core.ovo;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.pelridor.xchat_core.user.bean.UserInfo;

public class OvoUserInfo extends UserInfo {
    @SerializedName("sayHi")
    @JSONField(name = "sayHi")
    private String sayHi;


    @SerializedName("onlineStatus")
    @JSONField(name = "onlineStatus")
    private int onlineStatus;

    /**
     * transient and mapped to no JSON key, so it starts false on every parsed object and changes
     * only through setHasSayHi.
     */
    private transient boolean hasSayHi = false;

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public String getSayHi() {
        return sayHi;
    }

    public boolean isHasSayHi() {
        return hasSayHi;
    }

    public void setHasSayHi(boolean hasSayHi) {
        this.hasSayHi = hasSayHi;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setSayHi(String sayHi) {
        this.sayHi = sayHi;
    }
}
