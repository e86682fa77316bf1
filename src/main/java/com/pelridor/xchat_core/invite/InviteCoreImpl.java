/*
 * Implements the invite core by sending three server requests, each carrying the current uid from
 * the auth core. Every outcome becomes a notification to IInvitedCoreClient listeners. Results
 * arrive only through the response and error callbacks built in each method. A successful response
 * passes its data on, while a failed response and a transport error both reach the same failure
 * callback with a code and a message.
 */
package com.pelridor.xchat_core.invite;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.HashMap;

public class InviteCoreImpl extends BaseCoreManager implements IInviteCore {

    @Override
    public void createInvite(@Nullable String goldNum, @Nullable String content) {
        // Starts from the shared base params and adds the current uid.
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // Null or empty goldNum and content are left out rather than sent blank; for example,
        // createInvite(null, "hi") sends the base params, uid and content only.
        if (!TextUtils.isEmpty(goldNum)) {
            params.put("goldNum", goldNum);
        }
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        ResponseCallback responseCallback = new ResponseCallback<ServiceResult<BaseInvite>>() {
            @Override
            public void onResponse(ServiceResult<BaseInvite> response) {
                // On success the BaseInvite data goes to onCreateInviteSuc; otherwise the server's
                // code and error text go to onCreateInviteFail.
                if (response.isSuccess()) {
                    notifyClients(IInvitedCoreClient.class, IInvitedCoreClient.createInviteSuc, response.getData());
                } else {
                    notifyClients(IInvitedCoreClient.class, IInvitedCoreClient.createInviteFail, response.getCode(), response.getError());
                }
            }
        };

        // A transport failure reuses the same failure callback, so listeners can tell it from a
        // server rejection only by the code and text.
        ErrorCallback errorCallback = e -> notifyClients(IInvitedCoreClient.class, IInvitedCoreClient.createInviteFail,
                e.getErrorCode(),
                e.getErrorStr());

        // Language params travel apart from the body params, and the outcome reaches listeners
        // only through the two callbacks above.
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.createInvite(),
                RequestParamsUtil.getLanguageParamsFor(this.getContext()),
                params,
                responseCallback,
                errorCallback,
                ServiceResult.class,
                1);
    }

    @Override
    public void getBeInvitedInfo() {
        // Same uid-only request as createInvite, with no optional fields.
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        ResponseCallback responseCallback = new ResponseCallback<ServiceResult<BeInvitedInfo>>() {
            @Override
            public void onResponse(ServiceResult<BeInvitedInfo> response) {
                // Success passes the BeInvitedInfo to onGetBeInvitedInfoSuc; a server failure
                // passes its code and error to onGetBeInvitedInfoFail.
                if (response.isSuccess()) {
                    notifyClients(IInvitedCoreClient.class, IInvitedCoreClient.getBeInvitedInfoSuc, response.getData());
                } else {
                    notifyClients(IInvitedCoreClient.class, IInvitedCoreClient.getBeInvitedInfoFail, response.getCode(), response.getError());
                }
            }
        };

        ErrorCallback errorCallback = e -> notifyClients(IInvitedCoreClient.class, IInvitedCoreClient.getBeInvitedInfoFail,
                e.getErrorCode(),
                e.getErrorStr());

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getBeInviteInfo(),
                RequestParamsUtil.getLanguageParamsFor(this.getContext()),
                params,
                responseCallback,
                errorCallback,
                ServiceResult.class,
                0);
    }

    @Override
    public void getInvitedReward() {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // The reward body is typed as Object and never read; only whether the call succeeded
        // matters.
        ResponseCallback responseCallback = new ResponseCallback<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> response) {
                if (response.isSuccess()) {
                    // Success and failure share one callback, so success is reported as code 0
                    // with a null message, and listeners tell the two apart by those values.
                    notifyClients(IInvitedCoreClient.class, IInvitedCoreClient.getInvitedRewardResult, 0, null);
                } else {
                    notifyClients(IInvitedCoreClient.class, IInvitedCoreClient.getInvitedRewardResult, response.getCode(), response.getError());
                }
            }
        };

        // A transport error reaches the same single reward callback, carrying its own error code
        // and text.
        ErrorCallback errorCallback = e -> notifyClients(IInvitedCoreClient.class, IInvitedCoreClient.getInvitedRewardResult,
                e.getErrorCode(),
                e.getErrorStr());

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getBeInviteReward(),
                RequestParamsUtil.getLanguageParamsFor(this.getContext()),
                params,
                responseCallback,
                errorCallback,
                ServiceResult.class,
                1);
    }

}
