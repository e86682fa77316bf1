/*
 * Exception for a failed request, which may carry the server's ChatModeInfo response. getErrorCode
 * and getErrorStr read from that response when it is present. Without it, they give code 0 and a
 * localized network-error message, falling back to fixed English text when resources cannot be
 * reached.
 */
package com.pelridor.xchat_framework.http_image.http;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.selnerex.base_core.BasicConfig;
import com.pelridor.xchat_framework.R;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

public class RequestError extends Exception {

    /**
     * 服务器响应的原体数据
     */

    public final ChatModeInfo responseData;

    public RequestError() {
        responseData = null;
    }

    public RequestError(ChatModeInfo responseData) {
        this.responseData = responseData;
    }

    public RequestError(Throwable cause) {
        super(cause);
        responseData = null;
    }

    public RequestError(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        responseData = null;
    }

    public RequestError(String detailMessage) {
        super(detailMessage);
        responseData = null;
    }

    /**
     * Reads the code from responseData.getResult(). It gives 0 when either is null, so an error
     * built from a Throwable reports 0.
     */
    public int getErrorCode() {
        ServiceResult result = responseData == null ? null : responseData.getResult();
        return result == null ? 0 : result.getCode();
    }

    /**
     * When response data exists, its message is returned as is, with no fallback to the resource
     * string even if that message is empty.
     */
    public String getErrorStr() {
        if (responseData != null) {
            return responseData.getMessage();
        } else {
            // The lookup sits inside a try so that a missing context, missing resources or a
            // lookup failure drops through to the fixed English text, with the exception only
            // printed.
            try {
                Context context = BasicConfig.INSTANCE.getContext();
                Resources resources = null;
                if (context != null) {
                    resources = context.getResources();
                }
                if (resources != null) {
                    return resources.getString(R.string.network_error_reload);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "Network error, please check your Internet connection and try again.";
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Shows only responseData, leaving out the detail message and the cause that Throwable's
        // own toString would include.
        return "RequestError{" +
                "responseData=" + responseData +
                '}';
    }
}
