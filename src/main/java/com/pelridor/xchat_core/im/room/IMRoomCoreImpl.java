/*
 * Wraps the NetEase IM chat-room service for one joined room at a time: joining, leaving, kicking,
 * blacklist and manager changes, role updates, member and queue queries, and sending messages.
 * Each SDK request is asynchronous, and its callback reports the outcome to registered
 * IIMRoomCoreClient listeners by method name through notifyClients. The only shared state is
 * imRoomInfo. A successful enterRoom sets it and quiteRoom clears it, and getChatRoomNumber,
 * updateMember and quiteRoom do nothing useful until it is set. Sent messages come back through
 * notifySendMessage, which sorts custom attachments into talk-message wrappers and publishes them
 * as events.
 */
package com.pelridor.xchat_core.im.room;

import android.annotation.SuppressLint;

import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.util.StringUtils2;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.util.Entry;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.talk.RoomTalkEvent;
import com.pelridor.xchat_core.room.talk.message.CommonMessage;
import com.pelridor.xchat_core.room.talk.message.EggMessage;
import com.pelridor.xchat_core.room.talk.message.EmojiMessage;
import com.pelridor.xchat_core.room.talk.message.EnterRoomNoticeMessage;
import com.pelridor.xchat_core.room.talk.message.GiftMessage;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.event.helper.EventHelper;
import com.pelridor.xchat_core.room.talk.TalkMessage2;

/**
 * 云信聊天室核心
 */
public class IMRoomCoreImpl extends BaseCoreManager implements IIMRoomCore {
    private static final String TAG = "IMRoomCoreImpl";
    /**
     * Result of the last successful enterRoom, or null before entering and after quiteRoom;
     * public, so other code can read or overwrite it directly, and every null check in this class
     * depends on it.
     */
    public EnterChatRoomResultData imRoomInfo;

    @Override
    public void enterRoom(String roomId) {
        // Captured before the request so the success log can report how many milliseconds the join
        // took.
        final long startTime = System.currentTimeMillis();
        LogUtil.i("enterRoom", "im enterRoom--->");
        // Only the room id is set on the entry data; no nickname, avatar or extension fields are
        // sent with the join.
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        NIMClient.getService(ChatRoomService.class).enterChatRoom(data)
                .setCallback(new RequestCallback<EnterChatRoomResultData>() {
                    @Override
                    public void onSuccess(EnterChatRoomResultData param) {

                        LogUtil.i("enterRoom", "im enterRoom Success--->" + (System.currentTimeMillis() - startTime));
                        // Stored before notifying so that listeners handling onEnterRoom can
                        // already read the room info, for example through getChatRoomNumber.
                        imRoomInfo = param;
                        notifyClients(IIMRoomCoreClient.class, "onEnterRoom");
                    }

                    @Override
                    public void onFailed(int code) {
                        String msg;
                        // Maps the SDK's failure codes to a readable message for the listeners;
                        // any code not listed, such as 408, falls through to the generic
                        // network-error text, and the numeric code is passed on unchanged
                        // alongside it.
                        switch (code) {
                            case 403:
                                msg = "无权限";
                                break;
                            case 404:
                                msg = "聊天室不存在";
                                break;
                            case 414:
                                msg = "参数错误";
                                break;
                            case 13001:
                                msg = "IM主连接状态异常";
                                break;
                            case 13002:
                                msg = "聊天室状态异常";
                                break;
                            case 13003:
                                msg = "黑名单用户禁止进入聊天室";
                                break;
                            case 500:
                                msg = "服务器内部错误";
                                break;
                            default:
                                msg = "Network error, please check your Internet connection and try again.";
                                break;
                        }
                        LogUtil.e(TAG, "code :" + code + " " + msg);
                        notifyClients(IIMRoomCoreClient.class, "onEnterRoomFail", code, msg);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtil.e(TAG, "参数错误");
                        // An exception has no SDK code, so listeners receive -1 with an empty
                        // message and must not rely on the text here.
                        notifyClients(IIMRoomCoreClient.class, "onEnterRoomFail", -1, "");
                    }
                });
    }

    @Override
    public int getChatRoomNumber() {
        // Returns 0 when no room has been joined yet or the room info is missing, so callers
        // cannot tell an empty room from not being in one.
        if (imRoomInfo != null && imRoomInfo.getRoomInfo() != null) {
            return imRoomInfo.getRoomInfo().getOnlineUserCount();
        }
        return 0;
    }

    @Override
    public void kickMember(String roomId, String account, Map<String, Object> ext) {
        // The result is ignored: no listener is told whether the kick succeeded or failed.
        NIMClient.getService(ChatRoomService.class).kickMember(roomId, account, ext)
                .setCallback(new RequestCallback<Void>() {

                    @Override
                    public void onSuccess(Void param) {

                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }

    @Override
    public void markBlackList(String roomId, String account, boolean add) {
        // Empty room id or account returns at once without any listener callback, so callers
        // waiting for onMarkBlackList or its failure will get nothing.
        if (StringUtils2.isEmpty(roomId) || StringUtils2.isEmpty(account)) return;
        // The add flag is passed straight to the SDK as its add-or-remove switch; on success the
        // SDK's updated member record is forwarded to listeners.
        NIMClient.getService(ChatRoomService.class).markChatRoomBlackList(add, new MemberOption(roomId, account))
                .setCallback(new RequestCallback<ChatRoomMember>() {
                    @Override
                    public void onSuccess(ChatRoomMember param) {
                        notifyClients(IIMRoomCoreClient.class, "onMarkBlackList", param);
                    }

                    @Override
                    public void onFailed(int code) {
                        // Failure and exception both map to the same argument-less callback, so
                        // the SDK error code is not reported.
                        notifyClients(IIMRoomCoreClient.class, "onMarkBlackListFail");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        notifyClients(IIMRoomCoreClient.class, "onMarkBlackListFail");
                    }
                });
    }

    @Override
    public void markManagerList(String roomId, String account, boolean add) {
        // Same guard and callback shape as markBlackList, but toggles the manager role through
        // markChatRoomManager.
        if (StringUtils2.isEmpty(roomId) || StringUtils2.isEmpty(account)) return;
        NIMClient.getService(ChatRoomService.class).markChatRoomManager(add, new MemberOption(roomId, account))
                .setCallback(new RequestCallback<ChatRoomMember>() {
                    @Override
                    public void onSuccess(ChatRoomMember param) {
                        notifyClients(IIMRoomCoreClient.class, "onMarkManagerList", param);
                    }

                    @Override
                    public void onFailed(int code) {
                        notifyClients(IIMRoomCoreClient.class, "onMarkManagerListFail");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        notifyClients(IIMRoomCoreClient.class, "onMarkManagerListFail");
                    }
                });
    }

    @Override
    public void notifySendMessage(ChatRoomMessage message) {
        // A null result means the send produced nothing, so no success is reported.
        if (message == null) {
            LogUtil.e(TAG, "sendMessage -> fail");
            return;
        }
        // Success is announced for every sent message before any type-specific handling;
        // non-custom messages stop after this.
        notifyClients(IIMRoomCoreClient.class, "onSendRoomMessageSuccess", message);
        if (message.getMsgType() == MsgTypeEnum.custom) {
            // Assumes every custom-type message carries a CustomAttachment; first selects the
            // handling branch and second refines it.
            CustomAttachment customAttachment = (CustomAttachment) message.getAttachment();
            int first = customAttachment.getFirst();
            int second = customAttachment.getSecond();
            switch (first) {
                case 12:
                case 3:
                case 1012:
                case 1011:
                    RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                    CommonMessage commonMessage;
                    // first 3 and 12 use the no-argument GiftMessage, while 1011 and 1012 pass
                    // first into the constructor; for example first = 1011 yields new
                    // GiftMessage(1011).
                    if (first == 3 || first == 12) {
                        commonMessage = new GiftMessage();
                    } else {
                        commonMessage = new GiftMessage(first);
                    }
                    // With a current room, these wrappers are published only when
                    // getGiftEffectSwitch() is 0, and any other value drops them; first 12 is
                    // posted as an OnRoomGiftMsg event carrying the raw message instead of a
                    // wrapper.
                    if (roomInfo != null) {
                        if (roomInfo.getGiftEffectSwitch() == 0) {
                            if (first == 12) {
                                EventHelper.post(new RoomTalkEvent.OnRoomGiftMsg(message));
                            } else {
                                commonMessage.setChatRoomMessage(message);
                                sendMessage(commonMessage);
                            }
                        }
                    } else {
                        // With no current room info there is no switch to consult, so all four
                        // values are wrapped and published.
                        commonMessage.setChatRoomMessage(message);
                        sendMessage(commonMessage);
                    }
                    break;
                case 2:
                case 50:
                case 49:
                case 43:
                case 48:
                    // For these first values, second 22 returns before anything is published;
                    // every other second becomes a plain CommonMessage.
                    if (second == 22) {
                        return;
                    }
                    sendCommonMessage(message);
                    break;
                case 1002:
                    EmojiMessage emojiMessage = new EmojiMessage();
                    emojiMessage.setChatRoomMessage(message);
                    sendMessage(emojiMessage);
                    break;
                case 61:
                    EnterRoomNoticeMessage enterMessage = new EnterRoomNoticeMessage();
                    enterMessage.setChatRoomMessage(message);
                    sendMessage(enterMessage);
                    break;
                // first 16 and 21 both become an EggMessage; first values not listed in any case
                // reach no branch and get only the earlier success notification.
                case 16:
                case 21:
                    CommonMessage eggmessage = new EggMessage();
                    eggmessage.setChatRoomMessage(message);
                    sendMessage(eggmessage);
                    break;
            }
        }
    }


    /**
     * Wraps the raw message in a plain CommonMessage and publishes it through the private
     * overload.
     */
    private void sendCommonMessage(ChatRoomMessage message) {
        CommonMessage commonMessage = new CommonMessage();
        commonMessage.setChatRoomMessage(message);
        sendMessage(commonMessage);
    }

    /**
     * Fetches two lists of at most 500 members each, starting at offset 0: guests first, then
     * online regular members only if the guest request returned 200. Both are sorted newest-entry
     * first and handed to listeners together in onRoomOnlineMemberUpdate. A non-200 code on either
     * step ends silently with no callback.
     */
    private void queryChatRoomMembers(final String roomId) {
        NIMClient.getService(ChatRoomService.class)
                .fetchRoomMembers(roomId, MemberQueryType.GUEST, 0, 500)
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
                    @Override
                    public void onResult(int code, List<ChatRoomMember> guestChatRoomMember, Throwable exception) {
                        if (code == 200) {
                            // Sorts the guest list in place before the second request is sent, so
                            // the sorted list is what reaches listeners.
                            Collections.sort(guestChatRoomMember, (o1, o2) -> compare(o1, o2));
                            NIMClient.getService(ChatRoomService.class)
                                    .fetchRoomMembers(roomId, MemberQueryType.ONLINE_NORMAL, 0, 500)
                                    .setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
                                        @Override
                                        public void onResult(int code, List<ChatRoomMember> result, Throwable exception) {
                                            if (code == 200) {
                                                // A null list is replaced with an empty one so the
                                                // size log and sort cannot fail.
                                                if (result == null) {
                                                    result = new ArrayList<>();
                                                }
                                                // The count logged here is the size of the online
                                                // regular member list, not the guest list.
                                                LogUtil.i(TAG, "guest count:" + result.size());
                                                // Descending by enter time, the same order as
                                                // compare below: with enter times 100 and 200, the
                                                // member who entered at 200 comes first; equal times
                                                // keep no guaranteed order.
                                                Collections.sort(result, (o1, o2) -> {
                                                    if (o1.getEnterTime() < o2.getEnterTime()) {
                                                        return 1;
                                                    } else if (o1.getEnterTime() == o2.getEnterTime()) {
                                                        return 0;
                                                    }
                                                    return -1;
                                                });
                                                notifyClients(IIMRoomCoreClient.class, "onRoomOnlineMemberUpdate", guestChatRoomMember, result);
                                            }
                                        }
                                    });
                        }
                    }

                    /**
                     * 按进入时间降序
                     */
                    private int compare(ChatRoomMember o1, ChatRoomMember o2) {
                        // Long.compare with the arguments swapped gives descending order and
                        // avoids the overflow that subtracting two longs could cause.
                        return Long.compare(o2.getEnterTime(), o1.getEnterTime());
                    }
                });
    }


    @Override
    public void queryBlackList(String roomId) {
        // An empty room id returns with no callback, not even onQueryBlackListFail.
        if (StringUtils2.isEmpty(roomId)) return;
        NIMClient.getService(ChatRoomService.class)
                .fetchRoomMembers(roomId, MemberQueryType.NORMAL, 0, 500)
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
                    @Override
                    public void onResult(int code, List<ChatRoomMember> result, Throwable exception) {
                        if (code == 200) {
                            if (result == null) {
                                result = new ArrayList<>();
                            }

                            // Keeps only members whose isInBlackList is true; an empty list is
                            // still reported as success.
                            List<ChatRoomMember> blackMember = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++) {
                                ChatRoomMember member = result.get(i);
                                if (member.isInBlackList()) {
                                    blackMember.add(member);
                                }
                            }
                            notifyClients(IIMRoomCoreClient.class, "onQueryBlackList", blackMember);
                        } else {
                            notifyClients(IIMRoomCoreClient.class, "onQueryBlackListFail");
                        }
                    }
                });
    }

    @Override
    public void queryManagerList(String roomId) {
        if (StringUtils2.isEmpty(roomId)) return;
        NIMClient.getService(ChatRoomService.class)
                .fetchRoomMembers(roomId, MemberQueryType.NORMAL, 0, 500)
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
                    @Override
                    public void onResult(int code, List<ChatRoomMember> result, Throwable exception) {
                        if (code == 200) {
                            if (result == null) {
                                result = new ArrayList<>();
                            }

                            // Despite its name, this list collects members whose type is ADMIN,
                            // and it is reported through onQueryManagerList.
                            List<ChatRoomMember> blackMember = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++) {
                                ChatRoomMember member = result.get(i);
                                if (member.getMemberType() == MemberType.ADMIN) {
                                    blackMember.add(member);
                                }
                            }

                            notifyClients(IIMRoomCoreClient.class, "onQueryManagerList", blackMember);
                        } else {
                            notifyClients(IIMRoomCoreClient.class, "onQueryManagerListFail");
                        }
                    }
                });
    }

    @Override
    public void updateMyRoomRole(String roomId, ChatRoomMemberUpdate chatRoomMemberUpdate, String account) {
        // The account argument is not part of the role update itself; it is only used afterwards
        // to reload that member.
        if (StringUtils2.isEmpty(roomId)) return;
        // The true flag and null extension are passed straight to the SDK; the update applies to
        // the current user's own role in roomId.
        NIMClient.getService(ChatRoomService.class).updateMyRoomRole(roomId, chatRoomMemberUpdate, true, null)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        LogUtil.i(TAG, "onSuccess");
                        // Reloading the member starts before listeners hear of success, but it is
                        // asynchronous, so onMemberUpdate normally arrives after
                        // onUpdateMyRoomRoleSuccess.
                        updateMember(account);
                        notifyClients(IIMRoomCoreClient.class, "onUpdateMyRoomRoleSuccess", chatRoomMemberUpdate);
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtil.i(TAG, "onFailed");
                        notifyClients(IIMRoomCoreClient.class, "onUpdateMyRoomRoleFail");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtil.i(TAG, "onException");
                        notifyClients(IIMRoomCoreClient.class, "onUpdateMyRoomRoleFail");
                    }
                });
    }

    private void updateMember(String account) {
        // Without a joined room there is no room id to query, so the refresh is skipped and no
        // onMemberUpdate is sent.
        if (imRoomInfo == null) {
            return;
        }
        List<String> accounts = new ArrayList<String>();
        accounts.add(account);
        // Queries the room stored in imRoomInfo, not the roomId given to updateMyRoomRole, so the
        // two must match for the refresh to be meaningful.
        NIMClient.getService(ChatRoomService.class).fetchRoomMembersByIds(imRoomInfo.getRoomId(), accounts)
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
                    @Override
                    public void onResult(int code, List<ChatRoomMember> result, Throwable exception) {
                        if (code == 200) {
                            // Only the first returned member is forwarded; an empty or failed
                            // result produces no callback.
                            if (result != null && result.size() > 0) {
                                notifyClients(IIMRoomCoreClient.class, "onMemberUpdate", result.get(0));
                            }
                        }
                    }
                });
    }

    @Override
    public void updateQueue(String roomId, String queueKey, String queueValue) {
        // An empty room id returns silently; otherwise success or failure is reported through the
        // queue callbacks without the SDK error code.
        if (StringUtils2.isEmpty(roomId)) return;
        NIMClient.getService(ChatRoomService.class).updateQueue(roomId, queueKey, queueValue)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        notifyClients(IIMRoomCoreClient.class, "onUpdateChatRoomQueueSuccess");
                    }

                    @Override
                    public void onFailed(int code) {
                        notifyClients(IIMRoomCoreClient.class, "onUpdateChatRoomQueueFail");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        notifyClients(IIMRoomCoreClient.class, "onUpdateChatRoomQueueFail");
                    }
                });
    }


    @Override
    public void queryQueue(String roomId) {
        if (StringUtils2.isEmpty(roomId)) return;
        NIMClient.getService(ChatRoomService.class).fetchQueue(roomId)
                .setCallback(new RequestCallback<List<Entry<String, String>>>() {
                    @Override
                    public void onSuccess(List<Entry<String, String>> param) {
                        // Each queue entry is cached in IMNetEaseManager before listeners are
                        // told, so they can read the cache as soon as onQueryChatRoomQueueSuccess
                        // arrives; a null list skips the cache but is still passed to listeners.
                        if (param != null) {
                            for (Entry<String, String> data : param) {
                                IMNetEaseManager.get().putQueueEntry(data.key, data.value);
                            }
                        }
                        notifyClients(IIMRoomCoreClient.class, "onQueryChatRoomQueueSuccess", param);
                    }

                    @Override
                    public void onFailed(int code) {
                        notifyClients(IIMRoomCoreClient.class, "onQueryChatRoomQueueFail");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        notifyClients(IIMRoomCoreClient.class, "onQueryChatRoomQueueFail");
                    }
                });
    }

    @Override
    public void quiteRoom() {
        // Only leaves when a room was joined; clearing imRoomInfo afterwards makes
        // getChatRoomNumber return 0 and updateMember do nothing.
        if (imRoomInfo != null) {
            LogUtil.d("nim_sdk", "exitChatRoom_2");
            NIMClient.getService(ChatRoomService.class).exitChatRoom(imRoomInfo.getRoomId());
            imRoomInfo = null;
        }
    }

    /**
     * The register flag is passed to the SDK to add or remove the observer, so callers should
     * remove with the same observer instance they added.
     */
    public void registerKickOut(Observer<ChatRoomKickOutEvent> observer, boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(observer, register);
    }

    @SuppressLint("CheckResult")
    @Override
    public void sendMessage(ChatRoomMessage message) {
        // Sends through IMNetEaseManager and then runs the same post-send handling as
        // notifySendMessage.
        IMNetEaseManager.get().sendChatRoomMessage(message, false)
                .subscribe((sentMessage, throwable) -> {
                    // A null sent message means the send failed: the error is only logged, and
                    // listeners are not told.
                    if (sentMessage == null) {
                        LogUtil.e(TAG, throwable.getMessage(), throwable);
                        return;
                    }
                    // Passes the sent message to notifySendMessage, whose publishing goes to the
                    // private wrapper overload below, not back into this network send.
                    notifySendMessage(sentMessage);
                });
    }

    // 发布消息接收事件
    private void sendMessage(TalkMessage2 message) {
        // Publishing is an event post, not a network send, so the wrapped message reaches only
        // local subscribers of OnTalkMessageAccept.
        EventHelper.post(new RoomTalkEvent.OnTalkMessageAccept<>(message));
    }

}
