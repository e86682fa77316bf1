/*
 * Answers friend checks synchronously from the IM SDK's FriendService. Runs blacklist add, remove
 * and page queries as asynchronous HTTP calls, each carrying params() with the current uid and
 * ticket. Results reach listeners as events through EventHelper; remove can also report through an
 * optional RequestCallback.
 */
package com.pelridor.xchat_core.im.friend;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.friend.AddBlackEvent;
import com.pelridor.xchat_framework.friend.AddBlackFailedEvent;
import com.pelridor.xchat_framework.friend.AddBlackSuccessEvent;
import com.pelridor.xchat_framework.friend.BlackInfo;
import com.pelridor.xchat_framework.friend.BlackListFailEvent;
import com.pelridor.xchat_framework.friend.BlackListSuccessEvent;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.ellevik.ybutils.utils.ObjUtils;

import java.util.Map;

import app.event.helper.EventHelper;

/**
 * 好友关系查询走云信，黑名单的增删查走服务器
 */
public class IMFriendCoreImpl extends BaseCoreManager implements IIMFriendCore {

    @Override
    public boolean isMyFriend(String account) {
        // Synchronous SDK query that involves no server request.
        return NIMClient.getService(FriendService.class).isMyFriend(account);
    }

    @Override
    public void addToBlackList(String account) {
        // Builds a fresh parameter map on each call, so requests never share one.
        Map<String, Object> params = params();
        params.put("blacklistUid", account);
        OkHttpManager.getInstance().doPostRequest(UriProvider.addUserBlack(), params, new OkHttpManager.MyCallBack<ServiceResult<Object>>() {
            @Override
            public void onError(Exception e) {
                // Network errors and non-success replies post the same failed event, so listeners
                // cannot tell them apart.
                EventHelper.post(new AddBlackFailedEvent());
            }

            @Override
            public void onResponse(ServiceResult<Object> response) {
                if (response != null && response.isSuccess()) {
                    EventHelper.post(new AddBlackSuccessEvent(true));
                } else {
                    EventHelper.post(new AddBlackFailedEvent());
                }
            }
        });
    }

    @Override
    public void removeFromBlackList(String account) {
        // Passes a null callback, so the outcome is seen only through the success event.
        removeFromBlackList(account, null);
    }

    @Override
    public void removeFromBlackList(String account, RequestCallback<Void> callback) {
        Map<String, Object> params = params();
        params.put("blacklistUid", account);
        OkHttpManager.getInstance().doPostRequest(UriProvider.deleteUserBlack(), params, new OkHttpManager.MyCallBack<ServiceResult<Object>>() {
            @Override
            public void onError(Exception e) {
                // On a network error only the callback is told; no event is posted.
                if (callback != null) callback.onException(e);
            }

            @Override
            public void onResponse(ServiceResult<Object> response) {
                boolean success = response != null && response.isSuccess();
                if (success) {
                    // The event is posted before the callback runs. The two false flags are passed
                    // as they stand.
                    EventHelper.post(new AddBlackEvent(account, false, false));
                    if (callback != null) callback.onSuccess(null);
                } else if (callback != null) {
                    // A null response maps to code -1; otherwise the server's code is passed on.
                    callback.onFailed(response == null ? -1 : response.getCode());
                }
            }
        });
    }

    @Override
    public void requestBlackList(int page, int pageSize) {
        Map<String, Object> params = params();
        // Both paging values are sent as strings.
        params.put("pageNum", ObjUtils.parseString(page));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        OkHttpManager.getInstance().doGetRequest(UriProvider.getBlackList(), params, new OkHttpManager.MyCallBack<ServiceResult<BlackInfo>>() {
            @Override
            public void onError(Exception e) {
                EventHelper.post(new BlackListFailEvent());
            }

            @Override
            public void onResponse(ServiceResult<BlackInfo> response) {
                // A successful reply with null data also counts as failure.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    EventHelper.post(new BlackListSuccessEvent(response.getData()));
                } else {
                    EventHelper.post(new BlackListFailEvent());
                }
            }
        });
    }

    private static Map<String, Object> params() {
        // Starts from the common request parameters, then adds uid and ticket. These two replace
        // any same-named keys already in the map.
        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        // The current uid is sent as a string, and the ticket as returned by the auth core.
        params.put("uid", ObjUtils.parseString(authCore.getCurrentUid()));
        params.put("ticket", authCore.getTicket());
        return params;
    }
}
