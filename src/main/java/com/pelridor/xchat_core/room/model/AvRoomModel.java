/*
 * Groups the voice room calls: leaving the current room, fetching the user's own room, and
 * changing the user's own data in the NIM chat room. Leaving runs in a fixed order. It first
 * leaves the chat room and the voice channel and clears AvRoomDataManager. It then sends a server
 * request, and only that request's result reaches the callback. The NIM calls count code 200 as
 * success and pass results on through a Consumer or CoreManager.notifyClients. AvRoomService
 * declares a Retrofit form endpoint for opening a room.
 */
package com.pelridor.xchat_core.room.model;

import androidx.core.util.Consumer;

import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.pelridor.selnerex.libcommon.listener.CallBack;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.room.IIMRoomCoreClient;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.RtcEngineManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 语音房间：退出房间、查询自己的房间、更新自己在聊天室中的扩展信息
 */
public class AvRoomModel extends RoomBaseModel {

    private static final String TAG = "AvRoomModel";

    /**
     * 房间接口
     */
    public interface AvRoomService {

        /**
         * 开房，type 为房间类型
         */
        @FormUrlEncoded
        @POST("room/open")
        Observable<ServiceResult<RoomInfo>> openRoom(@Field("uid") long uid,
                                                     @Field("ticket") String ticket,
                                                     @Field("roomNotice") String roomNotice,
                                                     @Field("type") int type,
                                                     @Field("title") String title,
                                                     @Field("roomDesc") String roomDesc,
                                                     @Field("backPic") String backPic,
                                                     @Field("roomPwd") String roomPwd);
    }

    public void exitRoom(CallBack<String> callBack) {
        // Sends type 0 when the caller gives no exit reason.
        exitRoom(callBack, 0);
    }

    /**
     * 退出当前房间：离开聊天室和语音频道，通知服务器，并清空本地房间数据。
     * 没有当前房间时直接回调成功。
     *
     * @param type 退出原因，随请求发给服务器
     */
    public void exitRoom(CallBack<String> callBack, int type) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // With no current room nothing is torn down and no request is sent, but the callback still
        // gets success with an empty string.
        if (roomInfo == null) {
            if (callBack != null) callBack.onSuccess("");
            return;
        }
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        LogUtil.i(TAG, "exitRoom -> roomUid:%s, roomId:%s, type:%s", roomInfo.getUid(), roomInfo.getRoomId(), type);
        // Local teardown happens before the request. roomInfo was read above, so its uid and
        // roomId can still be used for the parameters after release clears the room data.
        NIMChatRoomSDK.getChatRoomService().exitChatRoom(ObjUtils.parseString(roomInfo.getRoomId()));
        RtcEngineManager.get().leaveChannel();
        AvRoomDataManager.get().release("exitRoom");

        // The server is told after teardown. A successful ServiceResult passes its data to
        // onSuccess. A null response gives onFail(-1, "error"), and a failed one gives its own
        // code and message.
        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", ObjUtils.parseString(uid));
        params.put("roomUid", ObjUtils.parseString(roomInfo.getUid()));
        params.put("type", ObjUtils.parseString(type));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doPostRequest(UriProvider.userRoomOut(), params, new OkHttpManager.MyCallBack<ServiceResult<String>>() {
            @Override
            public void onError(Exception e) {
                // The room has been left locally either way; the server call only reports it.
                if (callBack != null) callBack.onFail(-1, e == null ? "error" : e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<String> response) {
                if (callBack == null) return;
                if (response != null && response.isSuccess()) {
                    callBack.onSuccess(response.getData());
                } else {
                    callBack.onFail(response == null ? -1 : response.getCode(), response == null ? "error" : response.getMessage());
                }
            }
        });
    }

    /**
     * 查询当前用户自己的房间
     */
    public void getRoomInfoNoRealNameAuth(OkHttpManager.MyCallBack<ServiceResult<RoomInfo>> callBack) {
        // uid and visitorUid are both the current user, so this asks for the user's own room as
        // that user sees it. It is sent as a GET, and the ServiceResult goes to the caller's
        // callback unchanged.
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", ObjUtils.parseString(uid));
        params.put("visitorUid", ObjUtils.parseString(uid));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doGetRequest(UriProvider.getRoomInfo(), params, callBack);
    }

    /**
     * 更新自己在聊天室中的扩展信息(等级、勋章等)，result 收到是否成功
     */
    public void updateRoomExtension(long roomId, Map<String, Object> extension, Consumer<Boolean> result) {
        // The same extension map is set on the member update and passed again as the last argument
        // of updateMyRoomRole. result gets true only for code 200 and false for any other code,
        // including when an exception is reported.
        ChatRoomMemberUpdate update = new ChatRoomMemberUpdate();
        update.setExtension(extension);
        NIMChatRoomSDK.getChatRoomService()
                .updateMyRoomRole(ObjUtils.parseString(roomId), update, true, extension)
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void data, Throwable exception) {
                        if (result != null) result.accept(code == 200);
                    }
                });
    }

    /**
     * 重新获取聊天室成员信息，结果通过 IIMRoomCoreClient.onMemberUpdate 通知
     */
    public void fetchRoomMembersByIds(String roomId, long uid) {
        // Asks for a single account, the uid as a string. Listeners hear of it only when code is
        // 200 and the list is not empty, and then only its first member is sent. Any failure is
        // dropped without a notification.
        NIMChatRoomSDK.getChatRoomService()
                .fetchRoomMembersByIds(roomId, Collections.singletonList(ObjUtils.parseString(uid)))
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
                    @Override
                    public void onResult(int code, List<ChatRoomMember> members, Throwable exception) {
                        if (code == 200 && members != null && !members.isEmpty()) {
                            CoreManager.notifyClients(IIMRoomCoreClient.class, "onMemberUpdate", members.get(0));
                        }
                    }
                });
    }
}
