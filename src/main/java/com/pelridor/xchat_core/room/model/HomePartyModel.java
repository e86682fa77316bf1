/*
 * Sends mic seat requests for a room: opening or closing the mic on a seat, locking or unlocking a
 * seat, and reporting a user whose message broke the room's speech check. The four public seat
 * methods differ only in the state code they pass to one of two private builders. Each builder
 * fills the common request parameters and submits a JSON query through RequestManager, parsed as
 * ServiceResult. The mic builder reads the ticket from IAuthCore at call time, while the lock
 * builder sends the ticket and room uid the caller gives.
 */
package com.pelridor.xchat_core.room.model;

import android.content.Context;

import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.ellevik.ybutils.utils.ObjUtils;

import java.util.Map;

/**
 * 房间麦位操作：开麦/闭麦、锁坑/解锁、上报违规发言
 */
public class HomePartyModel extends RoomBaseModel {

    /** 麦位状态：开麦 */
    private static final int MIC_STATE_OPEN = 0;
    /** 麦位状态：闭麦 */
    private static final int MIC_STATE_CLOSE = 1;
    /** 坑位状态：解锁 */
    private static final int POS_STATE_UNLOCK = 0;
    /** 坑位状态：锁坑 */
    private static final int POS_STATE_LOCK = 1;

    /**
     * 开麦
     */
    public void openMicroPhone(int micPosition, long roomId, ResponseCallback<? extends ServiceResult<?>> callback, ErrorCallback errorCallback) {
        // State 0 means open on the mic endpoint but unlock on the lock endpoint, so the two pairs
        // of constants must not be swapped between builders.
        operateMicroPhone(micPosition, roomId, MIC_STATE_OPEN, callback, errorCallback);
    }

    /**
     * 闭麦
     */
    public void closeMicroPhone(int micPosition, long roomId, ResponseCallback<? extends ServiceResult<?>> callback, ErrorCallback errorCallback) {
        operateMicroPhone(micPosition, roomId, MIC_STATE_CLOSE, callback, errorCallback);
    }

    /**
     * roomId is sent under the "roomUid" key as a number string. uid and ticket both come from the
     * signed-in user when the call is made, and both callbacks go to RequestManager unchanged.
     */
    private void operateMicroPhone(int micPosition, long roomId, int state, ResponseCallback<? extends ServiceResult<?>> callback, ErrorCallback errorCallback) {
        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("position", ObjUtils.parseString(micPosition));
        params.put("state", ObjUtils.parseString(state));
        params.put("roomUid", ObjUtils.parseString(roomId));
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.operateMicroPhone(),
                RequestParamsUtil.getLanguageParams(), params, callback, errorCallback, ServiceResult.class, 1);
    }

    /**
     * 锁坑
     */
    public void lockMicroPhone(int micPosition, String roomUid, String ticket, ResponseCallback<? extends ServiceResult<?>> callback, ErrorCallback errorCallback) {
        lockPosition(micPosition, roomUid, ticket, POS_STATE_LOCK, callback, errorCallback);
    }

    /**
     * 解锁坑位
     */
    public void unLockMicroPhone(int micPosition, String roomUid, String ticket, ResponseCallback<? extends ServiceResult<?>> callback, ErrorCallback errorCallback) {
        lockPosition(micPosition, roomUid, ticket, POS_STATE_UNLOCK, callback, errorCallback);
    }

    /**
     * Unlike operateMicroPhone, roomUid is put in as the caller's string and the ticket is the
     * caller's value, so the caller decides which room and which session the lock request uses.
     */
    private void lockPosition(int micPosition, String roomUid, String ticket, int state, ResponseCallback<? extends ServiceResult<?>> callback, ErrorCallback errorCallback) {
        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("position", ObjUtils.parseString(micPosition));
        params.put("state", ObjUtils.parseString(state));
        params.put("roomUid", roomUid);
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", ticket);
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getlockMicroPhone(),
                RequestParamsUtil.getLanguageParams(), params, callback, errorCallback, ServiceResult.class, 1);
    }

    /**
     * 房间开启发言检测时，上报违规发言的用户
     */
    public void kickIllegal(Context context, long uid, String message, OkHttpManager.MyCallBack<Object> callBack) {
        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", ObjUtils.parseString(uid));
        params.put("message", message);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        // A null callBack is replaced by one that ignores both outcomes, so the report is still
        // sent and OkHttpManager always gets a callback object.
        OkHttpManager.getInstance().doPostRequest(UriProvider.kickIllegal(), params, callBack == null
                ? new OkHttpManager.MyCallBack<Object>() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onResponse(Object response) {
                    }
                } : callBack);
    }
}
