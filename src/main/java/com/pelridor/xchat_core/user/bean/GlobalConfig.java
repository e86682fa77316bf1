/*
 * Holds the private-chat configuration as one raw string under the JSON key privateChatConfig,
 * together with a fixed comma separator. Both fastjson and Gson map that key to the field.
 */
package com.pelridor.xchat_core.user.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

/**
 * <p> 私聊配置 </p>
 *
 */
public class GlobalConfig {
    /**
     * Always returns ",", and returns it from a static method rather than a constant.
     */
    public static String splitChar(){
        return ",";
    }
    /**
     * Both annotations name the same key, so parsing with either library fills the field.
     */
    @JSONField(name = "privateChatConfig")
    @SerializedName("privateChatConfig")
    private String privateChatConfig;

    public String getPrivateChatConfig() {
        return privateChatConfig;
    }

    public void setPrivateChatConfig(String privateChatConfig) {
        this.privateChatConfig = privateChatConfig;
    }

    @NonNull
    @Override
    public String toString() {
        return "GlobalConfig{" +
                "privateChatConfig='" + privateChatConfig + '\'' +
                '}';
    }
}
