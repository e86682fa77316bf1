/*
 * Issues the one-on-one feature's server requests for the signed-in user and reports every result
 * to IOvoCoreClient listeners instead of returning it. Each public method builds a map from
 * RequestParamsUtil, adds the current uid from IAuthCore and its own keys, and submits it through
 * RequestManager together with a language map. Both the response callback and the error callback
 * end in notifyClients, under a success or failure callback name. The three list requests share
 * getList. The only state is a static counter behind generateCallWithWhere and the time of the
 * last successful callWith, which holds back further calls for ten seconds.
 */
package com.pelridor.xchat_core.ovo;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.xchat_core.R;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.bean.BannersBean;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.ObjUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 功能说明：
 * 操作core方法的实现，通知Api
 */
public class OvoCoreImpl extends BaseCoreManager implements IOvoCore {

    /**
     * Static, so one counter is shared by all instances. generateCallWithWhere hands out its value
     * and then increments it, so the first value returned is 0.
     */
    private static int callWithWhere = 0;
    /**
     * Empty array used only as the monitor for generateCallWithWhere. Its contents are never read.
     */
    private final byte[] mLock = new byte[0];
    /**
     * Wall-clock time of the last successful callWith response, or -1 before any. With -1, the
     * current time minus this value is far above 10000, so the first call is never held back.
     */
    private long lastCallWithMs = -1;

    /**
     * 获取列表
     */
    private void getList(
            int pageNum,
            int pageSize,
            int areaId,
            int gender,
            String sucMethod,
            String failMethod,
            String url) {
        // Common path for the list requests. The caller supplies the URL and both listener names,
        // so one callback pair serves every list. On success the ListUserInfo payload goes to
        // sucMethod; on any failure, failMethod gets a code and a message.
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid",
                ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));

        // Filters are sent only when set. areaId must be positive. For gender, 0 is a real value
        // and only a negative gender leaves the key out, so gender -1 sends no gender filter.
        if (areaId > 0) {
            params.put("areaId", areaId);
        }
        if (gender >= 0) {
            params.put("gender", gender);
        }

        // Paging keys are left out when not positive. getPopList passes -1 for both, so its
        // request carries neither pageNum nor pageSize.
        if (pageNum > 0) {
            params.put("pageNum", pageNum);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }

        ResponseCallback<ServiceResult<ListUserInfo>> callback =
                new ResponseCallback<ServiceResult<ListUserInfo>>() {
                    @Override
                    public void onResponse(@Nullable ServiceResult<ListUserInfo> response) {
                        // A null response is dropped without notifying anyone, so listeners
                        // waiting on this request get neither its success nor its failure
                        // callback.
                        if (response == null) {
                            return;
                        }
                        if (response.isSuccess()) {
                            // The listener method is named by a string, so it must match a method
                            // on IOvoCoreClient that takes these arguments. Renaming that client
                            // method means changing this string as well.
                            notifyClients(IOvoCoreClient.class, sucMethod, response.getData());
                        } else {
                            notifyClients(
                                    IOvoCoreClient.class,
                                    failMethod,
                                    response.getCode(),
                                    response.getMessage());
                        }
                    }
                };

        // Transport errors reuse failMethod with the same code-and-message shape as a server-side
        // failure, so a listener cannot tell the two apart by the callback alone.
        ErrorCallback errorCallback =
                e -> notifyClients(IOvoCoreClient.class, failMethod, e.getErrorCode(), e.getErrorStr());

        RequestManager.instance()
                .submitJsonResultQueryRequest(
                        url,
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        callback,
                        errorCallback,
                        ServiceResult.class,
                        0);
    }

    /**
     * Passes all four arguments through to getList unchanged, with the recommend URL and its own
     * pair of callback names.
     */
    @Override
    public void getRecommendList(int pageNum, int pageSize, int areaId, int gender) {
        getList(
                pageNum,
                pageSize,
                areaId,
                gender,
                "onGetRecommendList",
                "onGetRecommendListFailed",
                UriProvider.ovoRecommend());
    }

    @Override
    public void getRecentList(int pageNum, int pageSize, int areaId, int gender) {
        // Same flow as getRecommendList, but against the recent-list URL and with the recent-list
        // callback names.
        getList(
                pageNum,
                pageSize,
                areaId,
                gender,
                "onGetRecentList",
                "onGetRecentListFailed",
                UriProvider.ovoRecent());
    }

    @Override
    public void getPopList(int pageNum, int pageSize, int areaId, int gender) {
        // the pop list is requested without paging
        getList(
                -1,
                -1,
                areaId,
                gender,
                "onGetPopList",
                "onGetPopListFailed",
                UriProvider.ovoPopList());
    }

    /**
     * 打招呼
     *
     * @param otherUid
     */
    @Override
    public void sayHi(final String otherUid) {
        // A null or empty target uid ends the call at once: nothing is sent and no callback fires.
        if (TextUtils.isEmpty(otherUid)) {
            return;
        }
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid",
                ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        // This request names the other user with toUid, while startWith, respondWith and callWith
        // use tUid.
        params.put("toUid", otherUid);
        ResponseCallback<ServiceResult<Object>> callback =
                new ResponseCallback<ServiceResult<Object>>() {
                    @Override
                    public void onResponse(@Nullable ServiceResult<Object> response) {
                        if (response == null) {
                            return;
                        }
                        if (response.isSuccess()) {
                            // Success and failure share onSayHiResult. On success it sends code 0
                            // and a null message, so listeners branch on the code, and otherUid is
                            // passed back to show which greeting finished.
                            notifyClients(IOvoCoreClient.class, "onSayHiResult", 0, null, otherUid);
                        } else {
                            notifyClients(
                                    IOvoCoreClient.class,
                                    "onSayHiResult",
                                    response.getCode(),
                                    response.getMessage(),
                                    otherUid);
                        }
                    }
                };
        ErrorCallback errorCallback =
                e ->
                        notifyClients(
                                IOvoCoreClient.class,
                                "onSayHiResult",
                                e.getErrorCode(),
                                e.getErrorStr(),
                                otherUid);

        RequestManager.instance()
                .submitJsonResultQueryRequest(
                        UriProvider.ovoSayHi(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        callback,
                        errorCallback,
                        ServiceResult.class,
                        1);
    }

    /**
     * 通话与
     *
     * @param otherUid       对方的uid
     */
    @Override
    public void startWith(
            String otherUid,
            String rtcRoomId,
            String videoOtoStreamId,
            @Nullable String initiateId) {
        // Both the other uid and the room id are required. If either is empty, nothing is sent and
        // no listener hears back.
        if (TextUtils.isEmpty(otherUid) || TextUtils.isEmpty(rtcRoomId)) {
            return;
        }
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid",
                ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("tUid", otherUid);
        params.put("rtcRoomId", rtcRoomId);
        // initiateId and videoOtoStreamId are optional. Each is added only when non-empty, so a
        // null or empty value leaves the key out instead of sending a blank.
        if (!TextUtils.isEmpty(initiateId)) {
            params.put("initiateId", initiateId);
        }
        if (!TextUtils.isEmpty(videoOtoStreamId)) {
            params.put("videoOtoStreamId", videoOtoStreamId);
        }
        ResponseCallback<ServiceResult<OvoStart>> callback =
                new ResponseCallback<ServiceResult<OvoStart>>() {
                    @Override
                    public void onResponse(@Nullable ServiceResult<OvoStart> response) {
                        if (response == null) {
                            return;
                        }
                        if (response.isSuccess()) {
                            // The OvoStart payload carries the stream id that close later takes.
                            // otherUid travels as a separate argument because OvoStart's own
                            // otherUid field has no JSON key.
                            notifyClients(
                                    IOvoCoreClient.class, "onStartWithSuc", response.getData(), otherUid);
                        } else {
                            notifyClients(
                                    IOvoCoreClient.class,
                                    "onStartWithFail",
                                    response.getCode(),
                                    response.getMessage(),
                                    otherUid);
                        }
                    }
                };
        ErrorCallback errorCallback =
                e ->
                        notifyClients(
                                IOvoCoreClient.class,
                                "onStartWithFail",
                                e.getErrorCode(),
                                e.getErrorStr(),
                                otherUid);

        RequestManager.instance()
                .submitJsonResultQueryRequest(
                        UriProvider.ovoStart(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        callback,
                        errorCallback,
                        ServiceResult.class,
                        1);
    }

    /**
     * 获取通话状态
     *
     * @param initiateId
     */
    @Override
    public void getInitiate(String initiateId) {
        // Without an initiate id there is nothing to look up, so the method returns and no
        // callback fires.
        if (TextUtils.isEmpty(initiateId)) {
            return;
        }
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid",
                ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("initiateId", initiateId);
        ResponseCallback<ServiceResult<BaseOvo>> callback =
                new ResponseCallback<ServiceResult<BaseOvo>>() {
                    @Override
                    public void onResponse(@Nullable ServiceResult<BaseOvo> response) {
                        if (response == null) {
                            return;
                        }
                        if (response.isSuccess()) {
                            // The initiate id is echoed with both outcomes, so a listener tracking
                            // several calls can match the returned BaseOvo state to its request.
                            notifyClients(
                                    IOvoCoreClient.class, "onGetInitialSuc", response.getData(), initiateId);
                        } else {
                            notifyClients(
                                    IOvoCoreClient.class,
                                    "onGetInitialFail",
                                    response.getCode(),
                                    response.getMessage(),
                                    initiateId);
                        }
                    }
                };
        ErrorCallback errorCallback =
                e ->
                        notifyClients(
                                IOvoCoreClient.class,
                                "onGetInitialFail",
                                e.getErrorCode(),
                                e.getErrorStr(),
                                initiateId);

        RequestManager.instance()
                .submitJsonResultQueryRequest(
                        UriProvider.ovoGetInitial(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        callback,
                        errorCallback,
                        ServiceResult.class,
                        0);
    }

    @Override
    public void getBanner() {
        // Sends nothing beyond the common parameters and the current uid. Unlike the list
        // requests, the failure callback here carries only a code and a message.
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid",
                ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        ResponseCallback<ServiceResult<List<BannersBean>>> callback =
                new ResponseCallback<ServiceResult<List<BannersBean>>>() {
                    @Override
                    public void onResponse(@Nullable ServiceResult<List<BannersBean>> response) {
                        if (response == null) {
                            return;
                        }
                        if (response.isSuccess()) {
                            // The data is a List<BannersBean> and is forwarded exactly as
                            // received, including when it is null or empty.
                            notifyClients(IOvoCoreClient.class, "onGetOvoBannerList", response.getData());
                        } else {
                            notifyClients(
                                    IOvoCoreClient.class,
                                    "onGetOvoBannerListFail",
                                    response.getCode(),
                                    response.getMessage());
                        }
                    }
                };
        ErrorCallback errorCallback =
                e ->
                        notifyClients(
                                IOvoCoreClient.class, "onGetOvoBannerListFail", e.getErrorCode(), e.getErrorStr());

        RequestManager.instance()
                .submitJsonResultQueryRequest(
                        UriProvider.ovoBanner(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        callback,
                        errorCallback,
                        ServiceResult.class,
                        0);
    }

    /**
     * 获取所有亲密度
     */
    @Override
    public void getAllIntimacy() {
        // Unlike getIntimacyWith, no target uid is sent, and neither callback names a user; the
        // success callback gets the whole List<Intimacy>.
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid",
                ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        ResponseCallback<ServiceResult<List<Intimacy>>> callback =
                new ResponseCallback<ServiceResult<List<Intimacy>>>() {
                    @Override
                    public void onResponse(@Nullable ServiceResult<List<Intimacy>> response) {
                        if (response == null) {
                            return;
                        }
                        if (response.isSuccess()) {
                            notifyClients(IOvoCoreClient.class, "onGetIntimacyList", response.getData());
                        } else {
                            notifyClients(
                                    IOvoCoreClient.class,
                                    "onGetIntimacyListFail",
                                    response.getCode(),
                                    response.getMessage());
                        }
                    }
                };
        ErrorCallback errorCallback =
                e ->
                        notifyClients(
                                IOvoCoreClient.class, "onGetIntimacyListFail", e.getErrorCode(), e.getErrorStr());

        RequestManager.instance()
                .submitJsonResultQueryRequest(
                        UriProvider.ovoAllIntimacy(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        callback,
                        errorCallback,
                        ServiceResult.class,
                        0);
    }

    /**
     * 关闭视频通话
     *
     * @param videoOtoStreamId
     */
    @Override
    public void close(String videoOtoStreamId) {
        // The stream id is the one startWith delivered as OvoStart.getId. An empty id skips the
        // request, and no close callback fires.
        if (TextUtils.isEmpty(videoOtoStreamId)) {
            return;
        }
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid",
                ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("videoOtoStreamId", videoOtoStreamId);
        ResponseCallback<ServiceResult<OvoEnd>> callback =
                new ResponseCallback<ServiceResult<OvoEnd>>() {
                    @Override
                    public void onResponse(@Nullable ServiceResult<OvoEnd> response) {
                        if (response == null) {
                            return;
                        }
                        if (response.isSuccess()) {
                            // On success, listeners receive an OvoEnd with the room id, the
                            // operator uid and the duration. The failure callbacks carry no stream
                            // id, so their arguments do not show which stream failed to close.
                            notifyClients(IOvoCoreClient.class, "onCloseResultSuc", response.getData());
                        } else {
                            notifyClients(
                                    IOvoCoreClient.class,
                                    "onCloseResultFail",
                                    response.getCode(),
                                    response.getMessage());
                        }
                    }
                };
        ErrorCallback errorCallback =
                e -> notifyClients(IOvoCoreClient.class, "onCloseResultFail", e.getErrorCode(), e.getErrorStr());

        RequestManager.instance()
                .submitJsonResultQueryRequest(
                        UriProvider.ovoClose(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        callback,
                        errorCallback,
                        ServiceResult.class,
                        1);
    }

    /**
     * 对他人的响应
     *
     * @param initiateId
     * @param otherUid
     * @param opt
     */
    @Override
    public void respondWith(String initiateId, final String otherUid, int opt) {
        // All four values are sent as given, and opt is forwarded unchanged; this class attaches
        // no meaning to it.
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("initiateId", initiateId);
        params.put("uid",
                ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("tUid", otherUid);
        params.put("opt", opt);
        ResponseCallback<ServiceResult<Object>> callback =
                new ResponseCallback<ServiceResult<Object>>() {
                    @Override
                    public void onResponse(@Nullable ServiceResult<Object> response) {
                        if (response == null) {
                            return;
                        }
                        if (response.isSuccess()) {
                            // As in sayHi, one callback serves both outcomes, with code 0 and a
                            // null message on success and otherUid attached to each.
                            notifyClients(
                                    IOvoCoreClient.class, "onRespondWithResult", 0, null, otherUid);
                        } else {
                            notifyClients(
                                    IOvoCoreClient.class,
                                    "onRespondWithResult",
                                    response.getCode(),
                                    response.getMessage(),
                                    otherUid);
                        }
                    }
                };
        ErrorCallback errorCallback =
                e ->
                        notifyClients(
                                IOvoCoreClient.class,
                                "onRespondWithResult",
                                e.getErrorCode(),
                                e.getErrorStr(),
                                otherUid);

        RequestManager.instance()
                .submitJsonResultQueryRequest(
                        UriProvider.ovoRespond(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        callback,
                        errorCallback,
                        ServiceResult.class,
                        1);
    }

    @Override
    public int generateCallWithWhere() {
        // The post-increment under the lock returns the old value, so successive calls yield 0, 1,
        // 2 and so on, with no value repeated across threads. Past Integer.MAX_VALUE the counter
        // wraps to negative numbers.
        synchronized (mLock) {
            return callWithWhere++;
        }
    }

    /**
     * 与对方通话
     *
     * @param otherUid
     * @param where
     */
    @Override
    public void callWith(final String otherUid, final int where) {
        // Within 10000 ms of the last successful call, the request is not sent and onCallWithFail
        // gets code -1 with the frequent-operation text. For example, a success at 1,000,000 ms
        // and a retry at 1,006,000 ms give a gap of 6000, which is refused.
        if (System.currentTimeMillis() - lastCallWithMs < 10000) {
            notifyClients(
                    IOvoCoreClient.class,
                    "onCallWithFail",
                    -1,
                    getContext().getString(R.string.OperationFrequent),
                    otherUid,
                    where);
            return;
        }
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid",
                ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("tUid", otherUid);
        ResponseCallback<ServiceResult<BaseOvo>> callback =
                new ResponseCallback<ServiceResult<BaseOvo>>() {
                    @Override
                    public void onResponse(@Nullable ServiceResult<BaseOvo> response) {
                        if (response == null) {
                            return;
                        }
                        if (response.isSuccess()) {
                            // The timer starts only on a server success, so failed or errored
                            // attempts never block the next try. It is taken when the response
                            // arrives, not when the request was sent.
                            lastCallWithMs = System.currentTimeMillis();
                            // where is returned untouched with every outcome, so the caller can
                            // pair the result with the value it passed in. Here otherUid comes
                            // before the data, while the failure callbacks put code and message
                            // first.
                            notifyClients(
                                    IOvoCoreClient.class, "onCallWithSuc", otherUid, response.getData(), where);
                        } else {
                            notifyClients(
                                    IOvoCoreClient.class,
                                    "onCallWithFail",
                                    response.getCode(),
                                    response.getMessage(),
                                    otherUid,
                                    where);
                        }
                    }
                };
        ErrorCallback errorCallback =
                e ->
                        notifyClients(
                                IOvoCoreClient.class, "onCallWithFail", e.getErrorCode(), e.getErrorStr(), otherUid, where);

        RequestManager.instance()
                .submitJsonResultQueryRequest(
                        UriProvider.ovoInitial(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        callback,
                        errorCallback,
                        ServiceResult.class,
                        1);
    }

    @Override
    public void getIntimacyWith(final String otherUid) {
        // The reply is a single Intimacy. It is delivered with the uid it belongs to, which comes
        // before the data in the argument list, while the failure callback puts that uid last.
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid",
                ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("tUid", otherUid);
        ResponseCallback<ServiceResult<Intimacy>> callback =
                new ResponseCallback<ServiceResult<Intimacy>>() {
                    @Override
                    public void onResponse(@Nullable ServiceResult<Intimacy> response) {
                        if (response == null) {
                            return;
                        }
                        if (response.isSuccess()) {
                            notifyClients(
                                    IOvoCoreClient.class, "onGetIntimacyOther", otherUid, response.getData());
                        } else {
                            notifyClients(
                                    IOvoCoreClient.class,
                                    "onGetIntimacyOtherFail",
                                    response.getCode(),
                                    response.getMessage(),
                                    otherUid);
                        }
                    }
                };
        ErrorCallback errorCallback =
                e ->
                        notifyClients(
                                IOvoCoreClient.class,
                                "onGetIntimacyOtherFail",
                                e.getErrorCode(),
                                e.getErrorStr(),
                                otherUid);

        RequestManager.instance()
                .submitJsonResultQueryRequest(
                        UriProvider.ovoIntimacyInfo(),
                        RequestParamsUtil.getLanguageParamsFor(getContext()),
                        params,
                        callback,
                        errorCallback,
                        ServiceResult.class,
                        0);
    }
}
