/*
 * Result of a share attempt: a code, an error message and a platform name, serialized to JSON
 * through GsonUtils. Code 0 means success, and the two preset instances describe failures with
 * code -1 and platform "-1".
 */
package com.pelridor.xchat_core.share;

import androidx.annotation.Nullable;

import com.pelridor.selnerex.libcommon.net.rxnet.utils.GsonUtils;

import java.io.Serializable;

public class ShareInfoV2Response implements Serializable {
    /**
     * Success value for code; both presets below use -1, so comparing against this tells them
     * apart from a success.
     */
    public static final int CODE_SUC = 0;
    /**
     * INVALID and UNKNOWN are shared static instances with public setters, so changing one changes
     * it for every caller.
     */
    public static final ShareInfoV2Response INVALID = new ShareInfoV2Response(-1, "invalid data", "-1");
    public static final ShareInfoV2Response UNKNOWN = new ShareInfoV2Response(-1, "unknown error", "-1");

    /** 返回值 */
    private int code;
    /** 错误信息 */
    private String errMsg;
    /** 分享平台类型 */
    private String platform;

    public ShareInfoV2Response() { }

    public ShareInfoV2Response(int code, String errMsg, String platform) {
        this.code = code;
        this.errMsg = errMsg;
        this.platform = platform;
    }

    @Nullable
    public static String toJsonString(@Nullable ShareInfoV2Response response) {
        if (response == null)
            return null;
        String jsonString = null;
        // Serialization errors are swallowed, so null comes back both for a null response and for
        // a failed conversion.
        try {
            jsonString = GsonUtils.toJson(response);
        } catch (Throwable ignored) { }

        return jsonString;
    }

    public int getCode() {
        return code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getPlatform() {
        return platform;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Delegates to the static form with this, so its result is null only when serialization fails.
     */
    public String toJsonString() {
        return toJsonString(this);
    }
}
