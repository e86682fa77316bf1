/*
 * Keeps the client in the public hall chat room and holds a rolling cache of up to MAX_MSG_SIZE
 * hall messages. enterRoom joins the room with the user's profile as extension data.
 * onEnterRoomSuccess then fills an empty cache from history, posts the whole cache as one event,
 * and calls initMsgDisposable to receive live messages. Live messages are filtered to the hall
 * type, appended, trimmed and posted as events, and a message sent by sendMsg is handled the same
 * way. The static flags mIsEnterRoom and mIsListening stop repeat entry and repeat subscription,
 * and leaveRoom exits and resets them.
 */
package com.pelridor.xchat_core.room.publicchatroom;

import android.text.TextUtils;

import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.SafeJsonObject;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.selnerex.libcommon.utils.SpUtils;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.PublicChatRoomAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.AgeUtils;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiConsumer;

import app.event.helper.EventHelper;

public class PublicChatRoomManager extends BaseCoreManager {

    /**
     * Caps both the cached message count and the number of history messages pulled on entry.
     */
    public static final int MAX_MSG_SIZE = 100;
    public static final int WAITING_TIME = 10;
    private String TAG = "PublicChatRoomManager";
    public static boolean mIsListening;
    /**
     * 大厅缓存时间
     */
    private String cacheNameKey = "cacheNameKey";
    /**
     * Epoch milliseconds of the last leave; initCacheTime loads it from storage, refreshTime
     * updates it, and it is 0 if nothing was ever stored.
     */
    public long cacheTime = 0;
    public static long devRoomId = 172285161;   //测试
    public static long checkDevRoomId = 57746367;  //开发验证
    public static long checkRoomId = 57718418;  //开发验证

    public static long formalRoomId = 175551554;  //正式

    /**
     * Only the starting value, because the constructor calls setRoomId, which picks the id from
     * the debug flag.
     */
    private long roomId = formalRoomId;

    /**
     * How enterRoom reports back: success once entered (also when already inside), error(int) with
     * the SDK failure code, or error(Throwable) on an exception.
     */
    public interface ActionCallBack {
        void success();

        void error(Throwable throwable);

        void error(int errorCode);
    }

    /**
     * Static, so every instance shares it; it is set on SDK entry success and cleared on failure,
     * exception or leaveRoom, and while true enterRoom skips the SDK call.
     */
    public static boolean mIsEnterRoom;
    private CompositeDisposable compositeDisposable;
    /**
     * Ordered oldest first, with new messages appended at the end, so trimming always removes
     * index 0.
     */
    private List<ChatRoomMessage> mChatRoomMessages;

    /**
     * Appends the batch, then drops from the front until the size fits: 95 cached plus 10 new
     * gives 105, so the five oldest go and 100 remain. The event carries only the new batch, not
     * the whole cache.
     */
    private void addMessage(List<ChatRoomMessage> messages) {
        mChatRoomMessages.addAll(messages);
        while (mChatRoomMessages.size() > MAX_MSG_SIZE) {
            mChatRoomMessages.remove(0);
        }
        EventHelper.post(new ChatHallMsgEvent.OnReceiveNewMsg(messages));
    }

    /**
     * One in, at most one out, which holds the cap as long as the cache was already within
     * MAX_MSG_SIZE before the add.
     */
    private void addMessage(ChatRoomMessage message) {
        mChatRoomMessages.add(message);
        if (mChatRoomMessages.size() > MAX_MSG_SIZE) {
            mChatRoomMessages.remove(0);
        }
        EventHelper.post(new ChatHallMsgEvent.OnReceiveNewMsg(message));
    }

    public PublicChatRoomManager() {
        setRoomId();
        compositeDisposable = new CompositeDisposable();
        mChatRoomMessages = new ArrayList<>();
    }

    /**
     * Only custom-type messages whose attachment's first value is 15 pass; every other message
     * type returns false.
     */
    private boolean checkNeedMsg(ChatRoomMessage chatRoomMessage) {
        if (chatRoomMessage.getMsgType() == MsgTypeEnum.custom) {
            CustomAttachment attachment = (CustomAttachment) chatRoomMessage.getAttachment();

            // 15 为公共聊天室消息类型
            return attachment.getFirst() == 15;
        } else {
            return false;
        }

    }

    public long getRoomId() {
        return roomId;
    }

    /**
     * The static flag makes repeat calls no-ops until leaveRoom clears it. After leaveRoom sets
     * compositeDisposable to a fresh container, the next call subscribes again.
     */
    public void initMsgDisposable() {
        if (mIsListening) {
            return;
        }
        if (compositeDisposable == null) {
            return;
        }
        // Empties the container before the new subscription is added to it, so no earlier
        // subscription stays in it.
        compositeDisposable.clear();
        IMNetEaseManager.get()
                .subscribeChatRoomMsgFlowable(
                        messages -> {
                            // An empty batch stops here. Otherwise non-hall messages are filtered
                            // out, and the remainder, which may be empty, goes to
                            // onCurrentRoomReceiveNewMsg, which ignores an empty list.
                            if (messages.size() == 0) {
                                return;
                            }
                            List<ChatRoomMessage> temp = new ArrayList<>();
                            for (int i = 0; i < messages.size(); i++) {
                                ChatRoomMessage chatRoomMessage = messages.get(i);
                                boolean addTemp = checkNeedMsg(chatRoomMessage);
                                if (addTemp) {
                                    temp.add(chatRoomMessage);
                                }
                            }
                            LogUtil.d(TAG, "getChatRoomMsgFlowable onCurrentRoomReceiveNewMsg: messages.size() = %d, temp.size() = %d", messages.size(), temp.size());
                            onCurrentRoomReceiveNewMsg(temp);
                        },
                        disposable -> {
                            compositeDisposable.add(disposable);
                            LogUtil.d(TAG, "compositeDisposable inited");
                            mIsListening = true;
                        }
                );
    }

    /**
     * Debug builds use devRoomId and all others use formalRoomId; checkDevRoomId and checkRoomId
     * are never chosen here.
     */
    public void setRoomId() {
        LogUtil.d(TAG, "setRoomId isDebug: %b", BasicConfig.isDebug);
        if (BasicConfig.isDebug) {
            roomId = devRoomId;
        } else {
            roomId = formalRoomId;
        }
    }

    /**
     * 初始缓存时间
     */
    public void initCacheTime() {
        // The default 0L keeps the cast to long valid when no time has been stored yet.
        cacheTime = (long) SpUtils.get(getContext(), cacheNameKey, 0L);
    }

    /**
     * Called from leaveRoom, so cacheTime ends up holding the moment the user last left the hall.
     */
    public void refreshTime() {
        cacheTime = System.currentTimeMillis();
        SpUtils.put(getContext(), cacheNameKey, cacheTime);
    }

    public void enterRoom(ActionCallBack actionCallBack) {
        // Already inside: no new SDK entry, just the success path again (callback, cache post,
        // subscription check).
        if (mIsEnterRoom) {
            LogUtil.d(TAG, "mIsEnterRoom = true, ");
            onEnterRoomSuccess(actionCallBack);
            return;
        }

        // The SDK takes the room id as a string, so the long is converted first.
        final EnterChatRoomData data = new EnterChatRoomData(ObjUtils.parseString(roomId));
        Map<String, Object> map = new HashMap<>();
        // Profile data is attached only when a logged-in user is cached; otherwise the room is
        // entered with no extension data.
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (userInfo != null) {
            // The same values go in under both naming styles (user_id/uid, user_level/userLevel,
            // user_nick/nick), and the one map serves as both the notify extension and the
            // extension.
            map.put("PUBLIC_CHAT_ROOM", "PUBLIC_CHAT_ROOM");
            map.put("charmLevel", userInfo.getCharmLevel());
            map.put("user_id", userInfo.getUid());
            map.put("uid", userInfo.getUid());
            map.put("userLevel", userInfo.getUserLevel());
            map.put("user_level", userInfo.getUserLevel());
            map.put("wealthLevel", userInfo.getWealthLevel());
            map.put("charismaLevel", userInfo.getCharismaLevel());
            map.put("user_nick", userInfo.getNick());
            map.put("nick", userInfo.getNick());
            map.put("avatar", userInfo.getAvatar());
            if (userInfo.getBubbleId() > 0) {
                // 用户气泡id
                map.put("bubbleId", userInfo.getBubbleId());
            } else {
                // With no bubble the key is still present, mapped to null, instead of being left
                // out.
                map.put("bubbleId", null);
            }
            // 在房间的角色
            map.put("room_user_role", userInfo.getRoomRole());
            map.put("user_car", userInfo.getCarUrl());
            map.put("user_car_name", userInfo.getCarName());
            map.put("vipLevel", userInfo.getVipLevel());
            // The noble medal level is filled from the VIP level.
            map.put("user_nobleMedal_medalLevel", userInfo.getVipLevel());

            // room_id and roomNo are added only while the user is also in a room known to
            // AvRoomDataManager.
            RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
            if (roomInfo != null) {
                map.put("room_id", roomInfo.getRoomId());
                map.put("roomNo", roomInfo.getRoomNo());
            }
            map.put("gender", userInfo.getGender());
            //获得用户年龄
            map.put("age", AgeUtils.getAgeFromBirthTime(userInfo.getBirth()));

            map.put("customSign", userInfo.getCustomSign());
            map.put("defUser", userInfo.getDefUser());

            if (userInfo.getMedalDto() != null) {
                // The medal object is stored as a JSON string rather than as a nested map.
                map.put("medalDto", new Gson().toJson(userInfo.getMedalDto()));
            }
            data.setNotifyExtension(map);
            data.setExtension(map);
        }

        // Enters through the SDK with 3 as the retry count; the callbacks below set or clear
        // mIsEnterRoom.
        NIMClient.getService(ChatRoomService.class).
                enterChatRoomEx(data, 3).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData param) {
                mIsEnterRoom = true;
                onEnterRoomSuccess(actionCallBack);
            }

            @Override
            public void onFailed(int code) {
                // The callback hears about the failure first, and the flag is then left false so a
                // later enterRoom tries the SDK again.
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
     * success() runs before any messages load, so callers get the message list later through the
     * OnReceiveNewMsg event: right away from a filled cache, or after the history pull when the
     * cache is empty.
     */
    private void onEnterRoomSuccess(ActionCallBack actionCallBack) {
        actionCallBack.success();
        if (ListUtils.isListEmpty(mChatRoomMessages)) {
            LogUtil.d(TAG, "mChatRoomMessages is blank, so get it from NIMClient");
            MsgTypeEnum[] msgTypeEnums = new MsgTypeEnum[]{
                    MsgTypeEnum.custom
            };
            // Pulls up to MAX_MSG_SIZE custom messages older than now from this room.
            NIMClient.getService(ChatRoomService.class).
                    pullMessageHistoryExType(
                            "" + roomId,
                            System.currentTimeMillis(),
                            MAX_MSG_SIZE,
                            QueryDirectionEnum.QUERY_OLD,
                            msgTypeEnums).setCallback(new RequestCallback<List<ChatRoomMessage>>() {
                @Override
                public void onSuccess(List<ChatRoomMessage> param) {
                    LogUtil.i(TAG, "enterChatRoomEx() onSuccess() param.size() = %d", param.size());
                    // Reversed so the list runs oldest to newest, matching the cache, where live
                    // messages are appended at the end.
                    Collections.reverse(param);
                    for (int i = 0; i < param.size(); i++) {
                        LogUtil.d("房间信息拦截", "sessionId----- " + param.get(i).getSessionId());
                        NIMMessage imMessage = param.get(i);
                        MsgAttachment msgAttachment = imMessage.getAttachment();
                        // Messages without a custom attachment are skipped here rather than cast.
                        if (msgAttachment instanceof CustomAttachment) {
                            CustomAttachment attachment = (CustomAttachment) msgAttachment;
                            if (attachment.getFirst() == 15) {
                                // Added directly, not through addMessage, so no event is sent per
                                // message. The pull returns at most MAX_MSG_SIZE, keeping the
                                // cache within it.
                                mChatRoomMessages.add((ChatRoomMessage) imMessage);
                            }
                        }
                    }
                    LogUtil.d(TAG, "pullMessageHistoryExType : %d", mChatRoomMessages.size());
                    // The whole cache is posted once, then the live subscription starts, so
                    // history comes before live messages.
                    onGetRoomMessageSuccess();
                    initMsgDisposable();
                }

                @Override
                public void onFailed(int code) {
                    // On failure or exception the cache stays empty and no list event is posted,
                    // but the live subscription is still started.
                    LogUtil.e(TAG, "enterChatRoomEx() error() code = %d", code);
                    initMsgDisposable();
                }

                @Override
                public void onException(Throwable exception) {
                    LogUtil.e(TAG, "enterNeteaseRoom() error() exception: ", exception);
                    initMsgDisposable();
                }
            });
        } else {
            // The cache survives leaveRoom, which does not clear it, so re-entering reuses the
            // messages held from before.
            LogUtil.d(TAG, "mChatRoomMessages is not blank, so get it from cache");
            onGetRoomMessageSuccess();
            initMsgDisposable();
        }
    }

    private void onGetRoomMessageSuccess() {
        // The event carries the cache list itself, so later additions show up in the list the
        // receiver holds.
        EventHelper.post(new ChatHallMsgEvent.OnReceiveNewMsg(mChatRoomMessages));
    }

    public void leaveRoom() {
        // Does nothing unless entered, so the leave time is refreshed only after a real stay.
        if (mIsEnterRoom) {
            LogUtil.i(TAG, "leaveRoom");
            NIMChatRoomSDK.getChatRoomService().exitChatRoom("" + roomId);
            mIsEnterRoom = false;
            refreshTime();
            if (compositeDisposable != null) {
                // A disposed container cannot take new subscriptions, so a fresh one replaces it
                // and the listening flag is cleared for the next initMsgDisposable.
                compositeDisposable.dispose();
                compositeDisposable = new CompositeDisposable();
                mIsListening = false;
            }
        }
    }

    /**
     * A one-element list goes to the single-message path, so its event carries one message; [m1,
     * m2] takes the list path. A list whose only element is null also falls through to the list
     * path.
     */
    public void onCurrentRoomReceiveNewMsg(List<ChatRoomMessage> messages) {
        if (ListUtils.isListEmpty(messages)) {
            return;
        }
        ChatRoomMessage chatRoomMessage = messages.get(0);
        if (messages.size() == 1 && chatRoomMessage != null) {
            onCurrentRoomReceiveNewMsg(chatRoomMessage);
            return;
        }
        addMessage(messages);
    }

    public void onCurrentRoomReceiveNewMsg(ChatRoomMessage chatRoomMessage) {
        if (chatRoomMessage == null) {
            return;
        }
        addMessage(chatRoomMessage);
    }

    /**
     * 发送消息
     *
     * @param content 消息内容
     */
    public void sendMsg(String content) {
        // Empty text or no cached user means nothing is sent and no failure event is posted.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (userInfo == null) {
            return;
        }
        // Both values are 15, and the first one is what checkNeedMsg and the history filter match,
        // so the sent message counts as a hall message.
        PublicChatRoomAttachment attachment = new PublicChatRoomAttachment(15, 15);
        attachment.setMsg(content);
        String avatar = userInfo.getAvatar();
        if (TextUtils.isEmpty(avatar)) {
            avatar = "";
        }
        int charmLevel = userInfo.getCharmLevel();
        // The sender's avatar (empty string when missing), uid, charm level and nick travel with
        // the attachment as a JSON string.
        SafeJsonObject jsonObject = new SafeJsonObject();
        jsonObject.putStringSafe("avatar", avatar);
        jsonObject.putLongSafe("uid", userInfo.getUid());
        jsonObject.putIntSafe("charmLevel", charmLevel);
        jsonObject.putStringSafe("nick", userInfo.getNick());
        LogUtil.i(TAG, "sendMsg, json: %s", jsonObject);
        attachment.setParams("" + jsonObject);
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage("" + roomId, attachment);
        chatRoomMessage.setContent(content);

        // The anti-spam check gets the text wrapped as JSON with type 1 and the content under
        // data.
        NIMAntiSpamOption option = new NIMAntiSpamOption();
        SafeJsonObject contentJson = new SafeJsonObject();
        contentJson.putIntSafe("type", 1);
        contentJson.putStringSafe("data", content);

        option.content = "" + contentJson;
        option.enable = true;

        chatRoomMessage.setNIMAntiSpamOption(option);
        IMNetEaseManager.get().sendChatRoomMessage(chatRoomMessage, false, true)
                .subscribe(new BiConsumer<ChatRoomMessage, Throwable>() {
                    @Override
                    public void accept(ChatRoomMessage chatRoomMessage, Throwable throwable) throws Exception {
                        // On success the returned message is cached and posted like a received
                        // one. A null message without an error, or any error, posts
                        // OnSendMsgFailure.
                        if (chatRoomMessage != null) {
                            LogUtil.d(TAG, "sendMsg content = %s success", content);
                            addMessage(chatRoomMessage);
                        } else if (throwable == null) {
                            EventHelper.post(new ChatHallMsgEvent.OnSendMsgFailure());
                            LogUtil.e(TAG, "sendChatRoomMessage chatRoomMessage == null");
                        }
                        if (throwable != null) {
                            EventHelper.post(new ChatHallMsgEvent.OnSendMsgFailure());
                            LogUtil.e(TAG, "sendChatRoomMessage throwable: ", throwable);
                        }
                    }
                });

    }

    /**
     * Returns the live cache list, which the manager keeps changing.
     */
    public List<ChatRoomMessage> getmChatRoomMessages() {
        return mChatRoomMessages;
    }

}
