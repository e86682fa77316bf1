/*
 * Sends the prediction feature's server requests for the current user and reports every outcome to
 * IPredictionCoreClient listeners through notifyClients, naming the listener method as a string.
 * Each public method builds a parameter map from RequestParamsUtil.getRequestParams, adds the uid
 * from IAuthCore and its own arguments, and submits it with RequestManager to an endpoint from
 * UriProvider. The five write calls (buy, initial, put, report, settle) each report one ...Result
 * callback carrying a code and a message. The four queries report either a Success callback with
 * the parsed data or a Fail callback with a code and a message. The methods return nothing, so
 * listeners are the only way to learn a result.
 */
package com.pelridor.xchat_core.prediction;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.http.RequestError;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.HashMap;
import java.util.List;

/**
 * Keeps no fields: every call builds fresh parameters and callbacks, so repeated or overlapping
 * calls of one method each produce their own notification under the same callback name.
 */
public class PredictionCoreImpl extends BaseCoreManager implements IPredictionCore {

    /**
     * Sends levelId with roomNo and roomUid to the buyPrediction endpoint and reports through
     * onBuyPredictionResult; roomNo is put even when null or empty, unlike in settlePrediction.
     */
    @Override
    public void buyPrediction(int levelId, long roomUid, String roomNo) {
        HashMap<String, Object> requestParams = RequestParamsUtil.getRequestParams();
        // The uid is looked up on every call, so each request goes out for whichever user
        // IAuthCore reports at that moment.
        requestParams.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        requestParams.put("levelId", levelId);
        requestParams.put("roomNo", roomNo);
        requestParams.put("roomUid", roomUid);
        ResponseCallback<ServiceResult<Object>> callback = new ResponseCallback<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> response) {
                // Success is reported as code 0 with a null message; failures use the same
                // callback name, so a listener tells the cases apart by the code it receives.
                if (response.isSuccess()) {
                    notifyClients(IPredictionCoreClient.class, "onBuyPredictionResult", 0, null);
                } else {
                    // A response that is not successful passes the server's own code and error
                    // text through unchanged.
                    notifyClients(IPredictionCoreClient.class, "onBuyPredictionResult", response.getCode(), response.getError());
                }
            }
        };
        // Errors delivered through ErrorCallback go to the same listener method with the
        // RequestError code and text, so listeners handle server rejections and request errors in
        // one place.
        ErrorCallback errorCallback = e -> {
            notifyClients(IPredictionCoreClient.class, "onBuyPredictionResult", e.getErrorCode(), e.getErrorStr());
        };
        // Only the raw ServiceResult.class is passed; the payload type each callback expects is
        // stated only in its generic parameter, so that parameter must match what the endpoint
        // returns.
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.buyPrediction(), RequestParamsUtil.getLanguageParamsFor(getContext()),
                requestParams, callback, errorCallback, ServiceResult.class, 1);
    }

    /**
     * Requests the ranking for roomUid; on success the PredictionRankBean from getData goes to
     * onGetPredictionRankSuccess, otherwise the code and message go to onGetPredictionRankFail.
     */
    @Override
    public void getPredictionRank(long roomUid) {
        HashMap<String, Object> requestParams = RequestParamsUtil.getRequestParams();
        requestParams.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        requestParams.put("roomUid", roomUid);
        ResponseCallback<ServiceResult<PredictionRankBean>> callback = new ResponseCallback<ServiceResult<PredictionRankBean>>() {
            @Override
            public void onResponse(ServiceResult<PredictionRankBean> response) {
                if (response.isSuccess()) {
                    // getData is forwarded as is; the bean's getters are @Nullable, so listeners
                    // check its fields before use.
                    notifyClients(IPredictionCoreClient.class, "onGetPredictionRankSuccess", response.getData());
                } else {
                    notifyClients(IPredictionCoreClient.class, "onGetPredictionRankFail", response.getCode(), response.getError());
                }
            }
        };
        // Request errors share the Fail callback with server-side failures, as in the other
        // queries.
        ErrorCallback errorCallback = e -> {
            notifyClients(IPredictionCoreClient.class, "onGetPredictionRankFail", e.getErrorCode(), e.getErrorStr());
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getPredictionRank(), RequestParamsUtil.getLanguageParamsFor(getContext()),
                requestParams, callback, errorCallback, ServiceResult.class, 0);
    }

    /**
     * Requests the PredictionUser record for predictionId, reporting to
     * onGetPredictionUserInfoSuccess or onGetPredictionUserInfoFail.
     */
    @Override
    public void getPredictionUserInfo(String predictionId) {
        // A null or empty predictionId returns before any request and sends no notification at
        // all, so a listener waiting for Success or Fail hears nothing.
        if (TextUtils.isEmpty(predictionId)) {
            return;
        }
        HashMap<String, Object> requestParams = RequestParamsUtil.getRequestParams();
        requestParams.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        requestParams.put("predictionId", predictionId);
        ResponseCallback<ServiceResult<PredictionUser>> callback = new ResponseCallback<ServiceResult<PredictionUser>>() {
            @Override
            public void onResponse(ServiceResult<PredictionUser> response) {
                if (response.isSuccess()) {
                    notifyClients(IPredictionCoreClient.class, "onGetPredictionUserInfoSuccess", response.getData());
                } else {
                    notifyClients(IPredictionCoreClient.class, "onGetPredictionUserInfoFail", response.getCode(), response.getError());
                }
            }
        };
        ErrorCallback errorCallback = e -> {
            notifyClients(IPredictionCoreClient.class, "onGetPredictionUserInfoFail", e.getErrorCode(), e.getErrorStr());
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getPredictionUserInfo(), RequestParamsUtil.getLanguageParamsFor(getContext()),
                requestParams, callback, errorCallback, ServiceResult.class, 0);
    }

    /**
     * Sends content, durationId, roomNo and roomUid to the initialPrediction endpoint and reports
     * through onInitialPredictionResult.
     */
    @Override
    public void initialPrediction(int durationId, String content, long roomUid, String roomNo, String videoSourceId) {
        HashMap<String, Object> requestParams = RequestParamsUtil.getRequestParams();
        requestParams.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        requestParams.put("content", content);
        requestParams.put("roomNo", roomNo);
        requestParams.put("roomUid", roomUid);
        requestParams.put("durationId", durationId);
        // videoSourceId is optional: null or empty leaves the key out of the request instead of
        // sending a blank value.
        if (!TextUtils.isEmpty(videoSourceId)) {
            requestParams.put("videoSourceId", videoSourceId);
        }
        ResponseCallback<ServiceResult<Object>> callback = new ResponseCallback<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> response) {
                if (response.isSuccess()) {
                    notifyClients(IPredictionCoreClient.class, "onInitialPredictionResult", 0, null);
                } else {
                    notifyClients(IPredictionCoreClient.class, "onInitialPredictionResult", response.getCode(), response.getError());
                }
            }
        };
        ErrorCallback errorCallback = e -> {
            notifyClients(IPredictionCoreClient.class, "onInitialPredictionResult", e.getErrorCode(), e.getErrorStr());
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.initialPrediction(), RequestParamsUtil.getLanguageParamsFor(getContext()),
                requestParams, callback, errorCallback, ServiceResult.class, 1);
    }

    /**
     * Requests a list of PredictionAndUser for roomUid; the list from getData goes to
     * onGetMyPredictionSuccess, and failures go to onGetMyPredictionFail.
     */
    @Override
    public void myPrediction(long roomUid) {
        HashMap<String, Object> requestParams = RequestParamsUtil.getRequestParams();
        requestParams.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        requestParams.put("roomUid", roomUid);
        ResponseCallback<ServiceResult<List<PredictionAndUser>>> callback = new ResponseCallback<ServiceResult<List<PredictionAndUser>>>() {
            @Override
            public void onResponse(ServiceResult<List<PredictionAndUser>> response) {
                if (response.isSuccess()) {
                    notifyClients(IPredictionCoreClient.class, "onGetMyPredictionSuccess", response.getData());
                } else {
                    notifyClients(IPredictionCoreClient.class, "onGetMyPredictionFail", response.getCode(), response.getError());
                }
            }
        };
        ErrorCallback errorCallback = e -> {
            notifyClients(IPredictionCoreClient.class, "onGetMyPredictionFail", e.getErrorCode(), e.getErrorStr());
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.myPrediction(), RequestParamsUtil.getLanguageParamsFor(getContext()),
                requestParams, callback, errorCallback, ServiceResult.class, 0);
    }

    /**
     * Requests a PredictionBean for roomUid, reporting to onOpenPredictionSuccess or
     * onOpenPredictionFailed.
     */
    @Override
    public void openPrediction(long roomUid) {
        HashMap<String, Object> requestParams = RequestParamsUtil.getRequestParams();
        requestParams.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // roomUid is put as its decimal String here, while the other methods that send roomUid put
        // the long, so the map holds a different value type for the same key; for example, 1024
        // goes in as "1024".
        requestParams.put("roomUid", String.valueOf(roomUid));
        ResponseCallback<ServiceResult<PredictionBean>> callback = new ResponseCallback<ServiceResult<PredictionBean>>() {
            @Override
            public void onResponse(ServiceResult<PredictionBean> response) {
                if (response.isSuccess()) {
                    notifyClients(IPredictionCoreClient.class, "onOpenPredictionSuccess", response.getData());
                } else {
                    // The failure callback here is onOpenPredictionFailed, not the ...Fail form
                    // the other queries use, so a listener must implement this exact name to
                    // receive it.
                    notifyClients(IPredictionCoreClient.class, "onOpenPredictionFailed", response.getCode(), response.getError());
                }
            }
        };
        ErrorCallback errorCallback = e -> {
            notifyClients(IPredictionCoreClient.class, "onOpenPredictionFailed", e.getErrorCode(), e.getErrorStr());
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.openPrediction(), RequestParamsUtil.getLanguageParamsFor(getContext()),
                requestParams, callback, errorCallback, ServiceResult.class, 0);
    }

    /**
     * Sends putType, putGold, predictionId and the room ids to the putPrediction endpoint,
     * reporting through onPutPredictionResult.
     */
    @Override
    public void putPrediction(int putType, String putGold, String predictionId, long roomUid, String roomNo) {
        HashMap<String, Object> requestParams = RequestParamsUtil.getRequestParams();
        requestParams.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        requestParams.put("putType", putType);
        requestParams.put("roomNo", roomNo);
        requestParams.put("roomUid", roomUid);
        // putGold is passed through as given; bounds such as PredictionPutBean.MIN_VALUE (10) or
        // ALL_IN_VALUE (-1) are not applied here, so any limit has to be applied before this call.
        requestParams.put("putGold", putGold);
        requestParams.put("predictionId", predictionId);
        ResponseCallback<ServiceResult<Object>> callback = new ResponseCallback<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> response) {
                if (response.isSuccess()) {
                    notifyClients(IPredictionCoreClient.class, "onPutPredictionResult", 0, null);
                } else {
                    notifyClients(IPredictionCoreClient.class, "onPutPredictionResult", response.getCode(), response.getError());
                }
            }
        };
        ErrorCallback errorCallback = e -> {
            notifyClients(IPredictionCoreClient.class, "onPutPredictionResult", e.getErrorCode(), e.getErrorStr());
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.putPrediction(), RequestParamsUtil.getLanguageParamsFor(getContext()),
                requestParams, callback, errorCallback, ServiceResult.class, 1);
    }

    /**
     * Sends a report with type and content to the reportPrediction endpoint, reporting through
     * onReportPredictionResult; no room ids are sent.
     */
    @Override
    public void reportPrediction(String type, String content, String predictionId) {
        HashMap<String, Object> requestParams = RequestParamsUtil.getRequestParams();
        requestParams.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        requestParams.put("type", type);
        requestParams.put("content", content);
        // predictionId is optional here; null or empty omits the key, so a report can be sent
        // without naming a prediction.
        if (!TextUtils.isEmpty(predictionId)) {
            requestParams.put("predictionId", predictionId);
        }
        ResponseCallback<ServiceResult<Object>> callback = new ResponseCallback<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> response) {
                if (response.isSuccess()) {
                    notifyClients(IPredictionCoreClient.class, "onReportPredictionResult", 0, null);
                } else {
                    notifyClients(IPredictionCoreClient.class, "onReportPredictionResult", response.getCode(), response.getError());
                }
            }
        };
        ErrorCallback errorCallback = e -> {
            notifyClients(IPredictionCoreClient.class, "onReportPredictionResult", e.getErrorCode(), e.getErrorStr());
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.reportPrediction(), RequestParamsUtil.getLanguageParamsFor(getContext()),
                requestParams, callback, errorCallback, ServiceResult.class, 1);
    }

    /**
     * Sends resultType and roomUid, plus predictionId and roomNo when present, to the
     * settlePrediction endpoint, reporting through onSettlePredictionResult.
     */
    @Override
    public void settlePrediction(@Nullable String predictionId, int resultType, long roomUid, @Nullable String roomNo) {
        HashMap<String, Object> requestParams = RequestParamsUtil.getRequestParams();
        requestParams.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        requestParams.put("resultType", resultType);
        // Both @Nullable arguments are omitted when null or empty; for example,
        // settlePrediction(null, 1, 5L, "") sends only uid, resultType and roomUid beyond the base
        // parameters.
        if (!TextUtils.isEmpty(roomNo)) {
            requestParams.put("roomNo", roomNo);
        }
        requestParams.put("roomUid", roomUid);
        if (!TextUtils.isEmpty(predictionId)) {
            requestParams.put("predictionId", predictionId);
        }
        ResponseCallback<ServiceResult<Object>> callback = new ResponseCallback<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> response) {
                if (response.isSuccess()) {
                    notifyClients(IPredictionCoreClient.class, "onSettlePredictionResult", 0, null);
                } else {
                    notifyClients(IPredictionCoreClient.class, "onSettlePredictionResult", response.getCode(), response.getError());
                }
            }
        };
        ErrorCallback errorCallback = e -> {
            notifyClients(IPredictionCoreClient.class, "onSettlePredictionResult", e.getErrorCode(), e.getErrorStr());
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.settlePrediction(), RequestParamsUtil.getLanguageParamsFor(getContext()),
                requestParams, callback, errorCallback, ServiceResult.class, 1);
    }
}
