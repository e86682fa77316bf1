/*
 * Sends the three video-source requests and relays each outcome to registered
 * IVideoSourceCoreClient listeners. Every method starts from RequestParamsUtil's base map, adds
 * the current user's uid and the room uid, and submits through RequestManager with language params
 * for the current context. A server reply is split by isSuccess, while an ErrorCallback failure is
 * reported through the same failure or result event, using RequestError's code and text. Open and
 * close report success as code 0 with a null error.
 */
package com.pelridor.xchat_core.videosource;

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

public class VideoSourceCoreImpl extends BaseCoreManager implements IVideoSourceCore{

    @Override
    public void getVideoSourceList(long roomUid) {
        HashMap<String, Object> param = RequestParamsUtil.getRequestParams();
        param.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // The room uid is sent as its decimal string, so 1234 becomes "1234".
        param.put("roomUid", String.valueOf(roomUid));
        param.put("pageSize", 100);
        param.put("pageNum", 1);
        ResponseCallback<ServiceResult<VideoSourceBean>> callback = new ResponseCallback<ServiceResult<VideoSourceBean>>() {
            @Override
            public void onResponse(ServiceResult<VideoSourceBean> result) {
                if (result.isSuccess()) {
                    // The list is passed on as returned and may be null, which matches the
                    // @Nullable parameter on the client.
                    notifyClients(IVideoSourceCoreClient.class, IVideoSourceCoreClient.getVideoSourceSuccess, result.getData().getList());
                } else {
                    notifyClients(IVideoSourceCoreClient.class, IVideoSourceCoreClient.getVideoSourceFailed, result.getCode(), result.getError());
                }
            }
        };

        // Transport failures reuse the same failed event as server-side failures, so listeners
        // handle both in one place.
        ErrorCallback errorCallback = mError -> notifyClients(IVideoSourceCoreClient.class, IVideoSourceCoreClient.getVideoSourceFailed, mError.getErrorCode(), mError.getErrorStr());
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getVideoSource(), RequestParamsUtil.getLanguageParamsFor(getContext()), param, callback, errorCallback, ServiceResult.class, 0);
    }

    @Override
    public void openVideoSource(long roomUid, String videoSourceId) {
        HashMap<String, Object> param = RequestParamsUtil.getRequestParams();
        param.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        param.put("roomUid", String.valueOf(roomUid));
        // The id is put into the map as given, and a HashMap also accepts null.
        param.put("videoSourceId", videoSourceId);
        ResponseCallback<ServiceResult<Object>> callback = new ResponseCallback<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> result) {
                if (result.isSuccess()) {
                    // Success is reported as code 0 with a null error, rather than with the
                    // server's own code.
                    notifyClients(IVideoSourceCoreClient.class, IVideoSourceCoreClient.openVideoSourceResult, 0, null);
                } else {
                    notifyClients(IVideoSourceCoreClient.class, IVideoSourceCoreClient.openVideoSourceResult, result.getCode(), result.getError());
                }
            }
        };

        // A RequestError without response data also gives code 0 from getErrorCode, but with the
        // network-error text as its message.
        ErrorCallback errorCallback = mError -> notifyClients(IVideoSourceCoreClient.class, IVideoSourceCoreClient.openVideoSourceResult, mError.getErrorCode(), mError.getErrorStr());
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.openVideoSource(), RequestParamsUtil.getLanguageParamsFor(getContext()), param, callback, errorCallback, ServiceResult.class, 1);
    }

    @Override
    public void closeVideoSource(long roomUid) {
        HashMap<String, Object> param = RequestParamsUtil.getRequestParams();
        param.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        param.put("roomUid", String.valueOf(roomUid));
        ResponseCallback<ServiceResult<Object>> callback = new ResponseCallback<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> result) {
                if (result.isSuccess()) {
                    // Mirrors openVideoSource: success is reported as code 0 with a null error,
                    // and failure with the server's code and error.
                    notifyClients(IVideoSourceCoreClient.class, IVideoSourceCoreClient.closeVideoSourceResult, 0, null);
                } else {
                    notifyClients(IVideoSourceCoreClient.class, IVideoSourceCoreClient.closeVideoSourceResult, result.getCode(), result.getError());
                }
            }
        };

        ErrorCallback errorCallback = mError -> notifyClients(IVideoSourceCoreClient.class, IVideoSourceCoreClient.closeVideoSourceResult, mError.getErrorCode(), mError.getErrorStr());
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.closeVideoSource(), RequestParamsUtil.getLanguageParamsFor(getContext()), param, callback, errorCallback, ServiceResult.class, 1);

    }
}
