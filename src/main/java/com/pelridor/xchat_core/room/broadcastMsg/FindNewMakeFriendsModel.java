/*
 * Sends the three HTTP requests behind the room friend-finding broadcast: posting a message,
 * asking for the remaining cooldown, and fetching one page of broadcasts. Each method starts from
 * the base parameter map from RequestParamsUtil, adds the current user's uid and credential read
 * from IAuthCore at call time, and passes the request to OkHttpManager. The result reaches the
 * caller only through the supplied callback.
 */
package com.pelridor.xchat_core.room.broadcastMsg;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.BaseMvpModel;
import com.ellevik.ybutils.utils.ObjUtils;

import java.util.Map;

/**
 * 找男女朋友广播实现类
 */
public class FindNewMakeFriendsModel extends BaseMvpModel {

    /**
     * 发布房间消息
     *
     * @param roomId   房间ID
     * @param roomUid  房主的UID
     * @param content  内容
     * @param callback 回调
     */
    public void pushMsg(long roomId, long roomUid, String content,
                        OkHttpManager.MyCallBack callback) {
        // Request-specific keys are added on top of the shared base parameters.
        Map<String, Object> params = RequestParamsUtil.getRequestParams();

        // The sender is always the logged-in user, not roomUid; concatenating with "" turns the
        // long into a string.
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("roomId", ObjUtils.parseString(roomId));
        params.put("roomUid", ObjUtils.parseString(roomUid));
        params.put("content", content); //广播内容
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        // This call posts, while the cooldown and list reads use GET.
        OkHttpManager.getInstance().doPostRequest(UriProvider.getFindFriendsBroadcastPushMsg(),
                params, callback);
    }

    /**
     * 请求CD剩余时间
     *
     * @param callback 回调
     */
    public void requestCD(OkHttpManager.MyCallBack callback) {
        Map<String, Object> params = RequestParamsUtil.getRequestParams();

        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        // Only the uid and credential are sent; the server identifies the caller from them.
        OkHttpManager.getInstance().doGetRequest(
                UriProvider.getFindFriendsBroadcastLimitExpired(),
                params, callback);
    }

    /**
     * 请求广播数据
     *
     * @param pageNum  页数
     * @param callback 回调
     */
    public void requestMsgList(int pageNum, OkHttpManager.MyCallBack callback) {
        Map<String, Object> params = RequestParamsUtil.getRequestParams();

        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("pageNum", ObjUtils.parseString(pageNum));
        // The page size is fixed at 10, so callers choose only pageNum.
        params.put("pageSize", ObjUtils.parseString(10));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        OkHttpManager.getInstance().doGetRequest(UriProvider.getFindFriendsBroadcastList(),
                params, callback);
    }

}
