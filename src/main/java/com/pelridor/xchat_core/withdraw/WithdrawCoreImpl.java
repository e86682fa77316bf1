/*
 * Sends the withdraw and exchange HTTP requests and reports each outcome to listeners through
 * notifyClients, naming a callback on IWithdrawCoreClient by string. Each method starts from
 * CommonParams.getDefaultParams(), adds ids and sometimes the auth ticket, and then submits
 * through RequestManager or OkHttpManager. Its callbacks turn the reply into either a success
 * event carrying the response data or a matching "Fail" event. The class keeps no fields of its
 * own, so calls do not depend on each other's order.
 */
package com.pelridor.xchat_core.withdraw;

import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.result.ExchangeInfoResult;
import com.pelridor.xchat_core.result.WithdrawListResult;
import com.pelridor.xchat_core.result.WithdrawUserInfoResult;
import com.pelridor.xchat_core.withdraw.bean.ExchangerInfo;
import com.pelridor.xchat_core.withdraw.bean.WithdrawInfo;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.BaseCore;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.http.RequestError;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.GoldTransferResult;

import java.util.HashMap;
import java.util.Map;

public class WithdrawCoreImpl extends BaseCore implements IWithdrawCore {

    @Override
    public void getWithdrawList() {
        HashMap<String, String> params = CommonParams.getDefaultParams();
        ResponseCallback<WithdrawListResult> responseCallback = new ResponseCallback<WithdrawListResult>() {
            @Override
            public void onResponse(WithdrawListResult response) {
                // A null response sends onGetWithdrawListFail with no argument, while a
                // server-side failure passes the server message, so listeners must handle both the
                // no-argument and the one-argument form.
                if (response != null) {
                    if (response.isSuccess()) {
                        notifyClients(IWithdrawCoreClient.class, "onGetWithdrawList", response.getData());
                    } else {
                        notifyClients(IWithdrawCoreClient.class, "onGetWithdrawListFail", response.getMessage());
                    }
                } else {
                    notifyClients(IWithdrawCoreClient.class, "onGetWithdrawListFail");
                }
            }
        };

        ErrorCallback errorCallback = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                // Transport errors use the same fail event as a server rejection, carrying
                // error.getErrorStr() as the message.
                notifyClients(IWithdrawCoreClient.class, "onGetWithdrawListFail", error.getErrorStr());
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getWithdrawList(), CommonParams.getDefaultHeaders(getContext()),
                params, responseCallback, errorCallback, WithdrawListResult.class, 0);
    }

    @Override
    public void getWithdrawUserInfo(long uid) {
        HashMap<String, String> params = CommonParams.getDefaultParams();
        // The uid is sent as a decimal string; for example, 1001L becomes "1001".
        params.put("uid", String.valueOf(uid));
        ResponseCallback<WithdrawUserInfoResult> responseCallback = new ResponseCallback<WithdrawUserInfoResult>() {
            @Override
            public void onResponse(WithdrawUserInfoResult response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        // On success the response data goes out as the single argument of
                        // onGetWithdrawUserInfo, the same event that refreshOnGetWithdrawUserInfo
                        // raises.
                        notifyClients(IWithdrawCoreClient.class, "onGetWithdrawUserInfo", response.getData());
                    } else {
                        notifyClients(IWithdrawCoreClient.class, "onGetWithdrawUserInfoFail", response.getMessage());
                    }
                } else {
                    notifyClients(IWithdrawCoreClient.class, "onGetWithdrawUserInfoFail");
                }
            }
        };

        ErrorCallback errorCallback = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IWithdrawCoreClient.class, "onGetWithdrawUserInfoFail", error.getErrorStr());
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getWithdrawInfo(), CommonParams.getDefaultHeaders(getContext()),
                params, responseCallback, errorCallback, WithdrawUserInfoResult.class, 0);
    }

    @Override
    public void refreshOnGetWithdrawUserInfo(WithdrawInfo withdrawInfo) {
        // No request is made here: the caller's WithdrawInfo is rebroadcast under the same event
        // name as a successful fetch, so listeners treat a local refresh and a server reply
        // identically.
        notifyClients(IWithdrawCoreClient.class, "onGetWithdrawUserInfo", withdrawInfo);
    }

    @Override
    public void requestExchange(long uid, int pid) {
        HashMap<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(uid));
        params.put("pid", String.valueOf(pid));
        // Exchange and Alipay binding attach the current auth ticket from IAuthCore; the list,
        // user-info and SMS queries do not.
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        ResponseCallback<ExchangeInfoResult> responseCallback = new ResponseCallback<ExchangeInfoResult>() {
            @Override
            public void onResponse(ExchangeInfoResult response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        notifyClients(IWithdrawCoreClient.class, "onRequestExchange", response.getData());
                    } else {
                        notifyClients(IWithdrawCoreClient.class, "onRequestExchangeFail", response.getMessage());
                    }
                } else {
                    notifyClients(IWithdrawCoreClient.class, "onRequestExchangeFail");
                }
            }
        };

        ErrorCallback errorCallback = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IWithdrawCoreClient.class, "onRequestExchangeFail", error.getErrorStr());
            }
        };
        // This call passes 1 as the final argument to submitJsonResultQueryRequest, as
        // binderAlipay does, while the query methods pass 0.
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.requestExchange(), CommonParams.getDefaultHeaders(getContext()),
                params, responseCallback, errorCallback, ExchangeInfoResult.class, 1);
    }

    @Override
    public void requestExchangeV2(long uid, int pid, int type) {
        HashMap<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(uid));
        params.put("type", String.valueOf(type));
        params.put("pid", String.valueOf(pid));
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        // This variant adds a type parameter and posts through OkHttpManager instead of
        // RequestManager, parsing into ServiceResult<ExchangerInfo>. It still reports through
        // onRequestExchange and onRequestExchangeFail, so listeners cannot tell which variant
        // answered.
        OkHttpManager.getInstance().doPostRequest(UriProvider.withdrawV2(), params, new OkHttpManager.MyCallBack<ServiceResult<ExchangerInfo>>() {
            @Override
            public void onError(Exception e) {
                // Exception.getMessage() can be null, so the fail event may carry a null message
                // here.
                notifyClients(IWithdrawCoreClient.class, "onRequestExchangeFail", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<ExchangerInfo> response) {
                // Only a non-null, successful response reaches the success event; the else branch
                // separates a server rejection (which has a message) from a null response (which
                // has none).
                if (response != null && response.isSuccess()) {
                    notifyClients(IWithdrawCoreClient.class, "onRequestExchange", response.getData());
                } else {
                    if (response != null) {
                        notifyClients(IWithdrawCoreClient.class, "onRequestExchangeFail", response.getMessage());
                    } else {
                        notifyClients(IWithdrawCoreClient.class, "onRequestExchangeFail");
                    }
                }
            }
        });
    }

    @Override
    public void getSmsCode(long uid) {
        HashMap<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(uid));

        ResponseCallback<ServiceResult> responseCallback = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                // Only server-side failures are reported. A successful send and a null response
                // both raise no event, so the caller gets no confirmation that the code was sent.
                if (response != null && !response.isSuccess()) {
                    notifyClients(IWithdrawCoreClient.class, "onGetSmsCodeFail", response.getMessage());
                }
            }
        };

        ErrorCallback errorCallback = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IWithdrawCoreClient.class, "onGetSmsCodeFail", error.getErrorStr());
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getSms(), CommonParams.getDefaultHeaders(getContext()),
                params, responseCallback, errorCallback, ServiceResult.class, 0);
    }

    @Override
    public void binderAlipay(String aliPayAccount, String aliPayAccountName, String code) {
        HashMap<String, String> params = CommonParams.getDefaultParams();
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        // The uid is taken from the signed-in user in IAuthCore rather than from a parameter, so
        // binding always targets the current account.
        params.put("uid", String.valueOf(authCore.getCurrentUid()));
        params.put("aliPayAccount", aliPayAccount);
        params.put("aliPayAccountName", aliPayAccountName);
        // The verification code is sent as given, with no check on whether it is empty or null.
        params.put("code", code);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        ResponseCallback<ServiceResult> responseCallback = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                // A null response is dropped without any event, unlike the other methods, which
                // send a fail event with no message.
                if (response != null) {
                    if (response.isSuccess()) {
                        // Success carries no data, so listeners have to re-query, for example with
                        // getWithdrawBindingInfo or getWithdrawUserInfo, to see the new binding.
                        notifyClients(IWithdrawCoreClient.class, "onBinderAlipay");
                    } else {
                        notifyClients(IWithdrawCoreClient.class, "onBinderAlipayFail", response.getMessage());
                    }
                }
            }
        };

        ErrorCallback errorCallback = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IWithdrawCoreClient.class, "onBinderAlipayFail", error.getErrorStr());
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.binder(), CommonParams.getDefaultHeaders(getContext()),
                params, responseCallback, errorCallback, ServiceResult.class, 1);
    }


    @Override
    public void getWithdrawBindingInfo(long uid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(uid));
        OkHttpManager.getInstance().doPostRequest(UriProvider.getBindingInfo(), params, new OkHttpManager.MyCallBack<GoldTransferResult>() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(GoldTransferResult response) {

            }
        });
    }

}
