/*
 * Fetches client config, the sensitive-word pattern and version data from the server. getVersions
 * and checkVersion report to VersionsCoreClient listeners through notifyClients. getConfig and
 * requestSensitiveWord only store what they get, and keep the old value after a failure or a bad
 * reply. checkKick and checkSensitiveWord read those stored values, so they work on the defaults
 * until the matching request has succeeded. readData turns a raw reply into its data object, but
 * only when the reply's code is 200.
 */
package com.pelridor.xchat_core.user;

import android.text.TextUtils;

import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.selnerex.base_core.util.SafeJsonObject;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.user.bean.CheckUpdataBean;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 客户端配置、敏感词与版本检查：配置与敏感词请求成功后留在内存中，失败时保留上一次的值。
 */
public class VersionsCoreImpl extends BaseCoreManager implements VersionsCore {

    private static final String TAG = "VersionsCoreImpl";

    /**
     * Starts as an empty object, so getConfigData and checkKick never see null; each successful
     * getConfig replaces it as a whole.
     */
    private SafeJsonObject configData = new SafeJsonObject();
    /**
     * Null until requestSensitiveWord receives a non-empty pattern; while it is empty,
     * checkSensitiveWord passes the text through unchanged.
     */
    private String sensitiveWord;

    @Override
    public void getVersions(int flag) {
        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("flag", flag);
        ResponseCallback<String> callback = text -> {
            SafeJsonObject json = readData(text);
            // A parse error or any code other than 200 goes to the error listeners, the same way a
            // network error does.
            if (json == null) {
                notifyClients(VersionsCoreClient.class, VersionsCoreClient.METHOD_GET_VERSION_ERROR);
            } else {
                // Listeners receive the data object as a JSON string, not the full reply.
                notifyClients(VersionsCoreClient.class, VersionsCoreClient.METHOD_GET_VERSION, json.toString());
            }
        };
        ErrorCallback error = e -> notifyClients(VersionsCoreClient.class, VersionsCoreClient.METHOD_GET_VERSION_ERROR);
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getVersions(),
                RequestParamsUtil.getLanguageParams(), params, callback, error, String.class, 0);
    }

    @Override
    public void getConfig() {
        ResponseCallback<String> callback = text -> {
            SafeJsonObject json = readData(text);
            // Keeps the previous config when the reply is bad.
            if (json != null) {
                configData = json;
            }
        };
        ErrorCallback error = e -> LogUtil.d(TAG, "getConfig -> err:" + e.getErrorStr());
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getConfigUrl(),
                RequestParamsUtil.getLanguageParams(), RequestParamsUtil.getRequestParams(), callback, error, String.class, 0);
    }

    @Override
    public void requestSensitiveWord() {
        ResponseCallback<ServiceResult<String>> callback = new ResponseCallback<ServiceResult<String>>() {
            @Override
            public void onResponse(ServiceResult<String> response) {
                // Only a successful reply with a non-empty pattern replaces the stored pattern.
                if (response != null && response.isSuccess() && !TextUtils.isEmpty(response.getData())) {
                    sensitiveWord = response.getData();
                }
            }
        };
        ErrorCallback error = e -> LogUtil.d(TAG, "requestSensitiveWord -> err:" + e.getErrorStr());
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getSensitiveWord(),
                RequestParamsUtil.getLanguageParams(), RequestParamsUtil.getRequestParams(), callback, error, ServiceResult.class, 0);
    }

    @Override
    public void checkVersion() {
        ResponseCallback<ServiceResult<CheckUpdataBean>> callback = new ResponseCallback<ServiceResult<CheckUpdataBean>>() {
            @Override
            public void onResponse(ServiceResult<CheckUpdataBean> response) {
                // Listeners are told only when an update object is present; errors are only
                // logged, and empty replies are dropped.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    notifyClients(VersionsCoreClient.class, VersionsCoreClient.METHOD_VERSION_UPDATA_DIALOG, response.getData());
                }
            }
        };
        ErrorCallback error = e -> LogUtil.d(TAG, "checkVersion -> err:" + e.getErrorStr());
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getVersionGet(),
                RequestParamsUtil.getLanguageParams(), RequestParamsUtil.getRequestParams(), callback, error, ServiceResult.class, 0);
    }

    @Override
    public SafeJsonObject getConfigData() {
        return configData;
    }

    @Override
    public int checkKick() {
        // Reads the "kick" key from the last stored config; before any getConfig succeeds, it
        // reads from the empty object.
        return configData.getIntSafe("kick");
    }

    /** 把敏感词（服务端给的正则）替换成同样长度的 *；没有敏感词或正则无效时原样返回。 */
    @Override
    public String checkSensitiveWord(String edtChat) {
        if (TextUtils.isEmpty(edtChat) || TextUtils.isEmpty(sensitiveWord)) {
            return edtChat;
        }
        try {
            // The pattern is compiled again on every call. For example, with the pattern "bad",
            // the text "a bad day" becomes "a *** day", with one star for each matched character.
            Matcher m = Pattern.compile(sensitiveWord).matcher(edtChat);
            StringBuffer out = new StringBuffer();
            while (m.find()) {
                m.appendReplacement(out, m.group().replaceAll(".", "*"));
            }
            m.appendTail(out);
            return out.toString();
        } catch (PatternSyntaxException e) {
            return edtChat;
        }
    }

    @Override
    public String getSensitiveWordData() {
        return sensitiveWord;
    }

    /** The "data" object of a successful reply, or null. */
    private static SafeJsonObject readData(String text) {
        try {
            SafeJsonObject json = new SafeJsonObject(text);
            // A reply that is not JSON, or whose code is not 200, gives null.
            if (json.getIntSafe("code") != 200) {
                return null;
            }
            Object data = json.opt("data");
            // A data field that is missing or is not an object still counts as success and gives
            // an empty object; a data object is copied through its string form.
            return data instanceof org.json.JSONObject ? new SafeJsonObject(data.toString()) : new SafeJsonObject();
        } catch (Exception e) {
            return null;
        }
    }
}
