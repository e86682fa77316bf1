/*
 * Enters one fixed broadcast chat room through the NetEase IM SDK, pulls recent custom messages
 * from its history, keeps only friend-broadcast attachments and posts them as one event. enterRoom
 * reports entry to the caller's ActionCallBack and then starts the history pull; leaveRoom exits
 * the same room. The room id is chosen from two static ids by the debug flag, both in the
 * constructor and in setRoomId. mIsEnterRoom is static, so every instance shares it. It becomes
 * true only after the history pull succeeds, not when entry succeeds.
 */
package com.pelridor.xchat_core.makefriedns;

import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.FriendsBroadcastAttachment;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import app.event.helper.EventHelper;

public class FindBroadCastChatRoomController extends BaseCoreManager {
    public static final int MAX_MSG_SIZE = 50;
    public static boolean mIsEnterRoom;
    private String TAG = FindBroadCastChatRoomController.class.getSimpleName();

    public static long devRoomId = 109213253L;
    // 正式广播间
    public static long formalRoomId = 110062050L;

    /**
     * Used both to enter and to exit, so leaveRoom exits whichever room this names at the time it
     * is called.
     */
    private long roomId;


    /**
     * Recomputes roomId from the current static ids and debug flag. Reassigning devRoomId or
     * formalRoomId takes effect only after this call or in a new instance.
     */
    public void setRoomId() {
        if (BasicConfig.isDebug) {
            roomId = devRoomId;
        } else {
            roomId = formalRoomId;
        }
    }

    public long getRoomId() {
        return roomId;
    }

    public FindBroadCastChatRoomController() {
        roomId = formalRoomId;
        if (BasicConfig.isDebug) {
            roomId = devRoomId;
        }
    }


    /**
     * 进入聊天室 通过成功
     *
     * @param actionCallBack 通过回调
     */
    public void enterRoom(final ActionCallBack actionCallBack) {
        EnterChatRoomData data = new EnterChatRoomData(ObjUtils.parseString(roomId));
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 3)
                .setCallback(new RequestCallback<EnterChatRoomResultData>() {
                    @Override
                    public void onSuccess(EnterChatRoomResultData param) {
                        // Entry success goes to the caller before history is fetched. A later
                        // history failure only logs and clears mIsEnterRoom, so the caller still
                        // sees success.
                        actionCallBack.success();
                        MsgTypeEnum[] msgTypes = {MsgTypeEnum.custom};
                        // Pulls up to MAX_MSG_SIZE custom-type messages older than now.
                        NIMClient.getService(ChatRoomService.class).pullMessageHistoryExType("" + roomId, System.currentTimeMillis(), MAX_MSG_SIZE, QueryDirectionEnum.QUERY_OLD, msgTypes).setCallback(new RequestCallback<List<ChatRoomMessage>>() {
                            @Override
                            public void onSuccess(List<ChatRoomMessage> messages) {
                                int size = messages.size();
                                LogUtil.i(TAG, "BroadCast RoomId = %s, enterChatRoomEx() onSuccess() param.size() = %d", roomId, size);
                                mIsEnterRoom = true;
                                List<FriendsBroadcastAttachment> attachments = new ArrayList<>();
                                // The bound caps reads at MAX_MSG_SIZE even if more messages come
                                // back: 60 messages give 50 iterations, 12 give 12.
                                for (int i = 0; i < (size >= MAX_MSG_SIZE ? MAX_MSG_SIZE : size); i++) {
                                    LogUtil.d("房间信息拦截", "sessionId----- " + messages.get(i).getSessionId());
                                    MsgAttachment attachment = messages.get(i).getAttachment();
                                    // The cast requires every custom attachment whose first type
                                    // is 0x38 to be a FriendsBroadcastAttachment.
                                    if (attachment instanceof CustomAttachment && ((CustomAttachment) attachment).getFirst() == 0x38) {
                                        attachments.add((FriendsBroadcastAttachment) attachment);
                                    }
                                }
                                // Posted even when nothing matched, so receivers get an empty list
                                // rather than no event.
                                onGetRoomMessageSuccess(attachments);
                            }

                            @Override
                            public void onFailed(int code) {
                                LogUtil.e(TAG, "enterChatRoomEx() error() code = %d", code);
                                mIsEnterRoom = false;
                            }

                            @Override
                            public void onException(Throwable exception) {
                                LogUtil.e(TAG, "enterNeteaseRoom() error() exception: ", exception);
                                mIsEnterRoom = false;
                            }
                        });
                    }

                    @Override
                    public void onFailed(int code) {
                        // Entry failure goes only to the caller. No history is pulled and no event
                        // is posted.
                        actionCallBack.error(code);
                        mIsEnterRoom = false;
                    }

                    @Override
                    public void onException(Throwable exception) {
                        actionCallBack.error(exception);
                        mIsEnterRoom = false;
                    }
                });
    }

    /**
     * 房间信息流请求成功
     *
     * @param broadcastMsg 房间的聊天历史记录 最多50条
     */
    private void onGetRoomMessageSuccess(List<FriendsBroadcastAttachment> broadcastMsg) {
        // Hands the filtered list to subscribers wrapped in a BroadcastMsgEvent.OnReceiveNewMsg.
        EventHelper.post(new BroadcastMsgEvent.OnReceiveNewMsg(broadcastMsg));
    }

    public void leaveRoom() {
        LogUtil.d("nim_sdk", "exitChatRoom_3");
        // Exits by the current roomId and clears the flag at once, without waiting for a result
        // from the SDK.
        NIMChatRoomSDK.getChatRoomService().exitChatRoom(String.valueOf(roomId));
        mIsEnterRoom = false;
    }

    /**
     * Receives the outcome of room entry only. error is overloaded for an SDK failure code or a
     * thrown exception.
     */
    public interface ActionCallBack {
        void success();

        void error(int code);

        void error(Throwable throwable);
    }


}
