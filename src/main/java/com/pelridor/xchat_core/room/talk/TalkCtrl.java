/*
 * Keeps a room's on-screen message list and a newest-first gift history, both fed by event-bus
 * events. Talk messages go through showMessage, which drops any message whose localId is at or
 * below the marker saved at the last screen clear, caps the list at 500, and then posts
 * OnRoomShowChatMessage. Gift events are added to the history, and a multi-gift aimed at several
 * receivers is split into one gift message per receiver unless it covers everyone on the mic.
 * Entering a room loads the saved clear marker, while leaving the room or the user's own exit
 * empties both lists. Handlers run on both background and main threads, so both lists are
 * CopyOnWriteArrayList.
 */
package com.pelridor.xchat_core.room.talk;

import android.content.Context;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.StringUtils2;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.R;
import com.pelridor.xchat_core.base.BaseCtrl;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.netease.nim.uikit.bean.GiftInfo;
import com.netease.nim.uikit.bean.GiftReceiveInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.gift.MultiGiftReceiveInfo;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.GiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.MultiGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomRuleAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.msg.Message;
import com.pelridor.xchat_core.room.NewRoomEvent;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.talk.message.CommonMessage;
import com.pelridor.xchat_core.room.talk.message.GiftMessage;
import com.pelridor.xchat_core.room.talk.message.RoomNoticeMessage;
import com.pelridor.xchat_core.room.talk.message.TipMessage;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.helper.EventHelper;

import com.pelridor.xchat_core.room.talk.TalkMessage2;

public class TalkCtrl extends BaseCtrl implements ITalkCtrl {
    private String TAG = "TalkCtrl";
    private boolean mIsEnterRoom;
    /**
     * Written from background handlers (showMessage) and main-thread handlers alike;
     * getHisTalkMessage hands out this same list, not a copy.
     */
    private final List<TalkMessage2> mTalkMessageList = new CopyOnWriteArrayList<>();
    /**
     * showMessage removes the oldest entry when the size reaches this, so the list never exceeds
     * 500.
     */
    private final int MAX_MESSAGE_COUNT  = 500;
    private Context context;
    /**
     * Newest first: every insert goes to index 0.
     */
    private List<ChatRoomMessage> mGiftMsgList = new CopyOnWriteArrayList<>();
    /**
     * The localId string of the last message at the most recent clear, saved through DemoCache;
     * null means no clear is known.
     */
    private String mClearTalkLastMessageLocalId;

    public TalkCtrl(Context context) {
        // From here on the @Subscribe methods below receive posted events.
        EventHelper.register(this);
        this.context = context;
    }

    /**
     * 加入公屏
     * @param message 消息
     */
    private void showMessage(TalkMessage2 message) {
        if(message == null) return;
        // Ordering compares numeric localIds. With a stored marker "120", a message with localId
        // 118 is dropped and one with 121 is shown.
        long localId = ObjUtils.parseLong(message.getLocalId());
        int talkType = message.getRoomTalkType();
        //上次清屏时最后一条消息的long型localId
        long lastMsgLocalId = mClearTalkLastMessageLocalId == null ?
                0L : ObjUtils.parseLong(mClearTalkLastMessageLocalId);
        // A marker of 0 or less turns the filter off, so nothing is dropped before the first
        // clear.
        if(lastMsgLocalId > 0 && localId <= lastMsgLocalId) {
            LogUtil.i(TAG, "showMessage clear msg -> lastMsgLocalId:%s, id:%s, type:%s",
                    lastMsgLocalId, localId, talkType);
            return;
        }
        // At 500 entries the head (the oldest) is removed first, so after the add the size is
        // still 500.
        if(mTalkMessageList.size() >= MAX_MESSAGE_COUNT) {
            mTalkMessageList.remove(0);
        }
        if (message instanceof CommonMessage) {
            CommonMessage commonMessage = (CommonMessage) message;
            // Runs before the message is stored and posted, so listeners get it after the check.
            commonMessage.checkSensitiveWord();
        }
        mTalkMessageList.add(message);
        // Posted after the add so subscribers that read getHisTalkMessage already see this
        // message.
        EventHelper.post(new RoomTalkEvent.OnRoomShowChatMessage(message));
        LogUtil.i(TAG, "showMessage -> id:%s, type:%s", localId, talkType);
    }

    /**
     * 显示公屏的事件回调
     * @param accept 事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onTalkMessageAccept(RoomTalkEvent.OnTalkMessageAccept accept) {
        LogUtil.i(TAG, "onTalkMessageAccept");
        showMessage(accept.getMessage());
    }

    /**
     * 监听进入房间的事件回调 -> 更新状态
     * @param success 事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEnterRoomSuccess(NewRoomEvent.OnEnterRoomSuccess success) {
        LogUtil.i(TAG, "onEnterRoomSuccess");
        mIsEnterRoom = true;
    }

    /**
     * 监听退出房间的事件回调
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onExitRoom(NewRoomEvent.OnExitRoom event) {
        String account = event.getAccount();
        LogUtil.i(TAG, "onExitRoom account: %s", account);
        // Only the current user's own exit resets state; exits of other accounts are logged and
        // ignored.
        if(AvRoomDataManager.get().isSelf(account)) reset();
    }

    public TipMessage getFirstMessageContent() {
        // Builds the welcome tip from a string resource but does not add it to the list; the
        // caller decides where it goes.
        String welcome = context.getResources().getString(R.string.room_first_msg);
        TipMessage message = new TipMessage();
        message.setContent(welcome);
        return message;
    }

    @Override
    public void onEnterRoom(Object object) {
        //读取上次清屏的消息Id
        mClearTalkLastMessageLocalId = DemoCache.readClearLastTalkLocalId();
        LogUtil.d(TAG, "onEnterRoom -> lastMessageLocalId:", mClearTalkLastMessageLocalId);
        super.onEnterRoom(object);
    }

    @Override
    public void onLeaveRoom() {
        super.onLeaveRoom();
        // Runs after the base class has handled leaving, and empties both lists.
        reset();
    }

    @Override
    public void addRoomTalkLocalMessage(Message message) {

    }

    @Override
    public List<Message> getTalkMessage() {
        return null;
    }

    @Override
    public void sendChat(Message message) {

    }

    //获取打赏榜所用的数据
    @Override
    public List<ChatRoomMessage> getHisGiftMessage() {
        // Returns the live list, so callers see later inserts and resets.
        return mGiftMsgList;
    }

    @Override
    public List<TalkMessage2> getHisTalkMessage() {
        return mTalkMessageList;
    }

    @Override
    public void playDice() {

    }

    @Override
    public void forbidSpeak(long uid, int op) {
        // Only logs; op is logged as the forbid time and nothing else is done.
        LogUtil.i(TAG, "forbidSpeak playerId: %d, forbidTime: %d", uid, op);
    }

    @Override
    public void reset() {
        // The clear marker is kept on purpose; it stays in memory and in DemoCache across resets.
        mIsEnterRoom = false;
        mTalkMessageList.clear();
        mGiftMsgList.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomMsg(RoomTalkEvent.OnRoomMsg event) {
        //获取公聊消息-ChatRoomMessage
        ChatRoomMessage nimMessage = event.getMessage();
        // The message is kept only when the attachment's first value is one of the three listed
        // below; other messages are ignored here.
        CustomAttachment attachment = (CustomAttachment)nimMessage.getAttachment();
        int first = attachment.getFirst();
        //只监听赠送礼物消息
        if (first == 3
                || first == 12
                || first == 92) {
            LogUtil.i(TAG, "onRoomMsgCome");
            // Inserted at the head to keep the history newest first.
            mGiftMsgList.add(0, nimMessage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomGiftMsg(RoomTalkEvent.OnRoomGiftMsg event) {
        ChatRoomMessage roomMessage = event.getMessage();
        MultiGiftAttachment attachment = (MultiGiftAttachment) roomMessage.getAttachment();
        MultiGiftReceiveInfo receiveInfo = attachment.getMultiGiftRecieveInfo();
        if (receiveInfo == null) return;
        IGiftCore iGiftCore = CoreManager.getCore(IGiftCore.class);
        GiftInfo giftInfo = iGiftCore.findGiftInfoById(receiveInfo.getGiftId());
        LogUtil.d(TAG, "setMsgMultiGift giftInfo: %s", giftInfo);
        if (giftInfo == null) return;
        Map<Integer, RoomQueueInfo> mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
        if (mMicQueueMemberMap == null) return;
        RoomQueueInfo member;
        // Counts mic seats held by members other than the room owner, then adjusts. For example,
        // owner plus 3 others on the mic gives 3, plus one gives 4, and a sender who is on the mic
        // brings it back to 3.
        int maxWheatSize = 0;
        for (Integer key : mMicQueueMemberMap.keySet()) {
            member = mMicQueueMemberMap.get(key);
            if (member != null){
                ChatRoomMember chatRoomMember = member.getChatRoomMember();
                if (chatRoomMember != null&&!AvRoomDataManager.get().isRoomOwner(chatRoomMember.getAccount()))
                    maxWheatSize++;
            }
        }
        maxWheatSize++;
        long sendUid = attachment.getMultiGiftRecieveInfo().getUid();
        if (AvRoomDataManager.get().isOnMic(sendUid)) maxWheatSize--;
        int maxPeople = receiveInfo.getTargetUids().size();
        // A gift to at least that many receivers, or one with no nick list, is stored and shown as
        // a single message. With the count at 3, a gift to 3 people stays whole, and a gift to 2
        // is split.
        if (maxPeople >= maxWheatSize || receiveInfo.getNickList() == null || receiveInfo.getNickList().size() <= 0) {
            mGiftMsgList.add(0, roomMessage);
            CommonMessage message = new GiftMessage();
            message.setChatRoomMessage(roomMessage);
            showMessage(message);
            return;
        }
        //按收礼人拆分为单人送礼消息
        for (int i = 0; i < maxPeople; i++) {
            try {
                // This handler runs on the main thread, so each receiver blocks it for 10 ms; for
                // example, 5 receivers block it for 50 ms.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            GiftAttachment giftAttachment = new GiftAttachment
                    (3,
                    31);
            GiftReceiveInfo giftReceiveInfo = new GiftReceiveInfo();
            giftReceiveInfo.setNick(receiveInfo.getNick());
            giftReceiveInfo.setGiftId(receiveInfo.getGiftId());
            giftReceiveInfo.setGiftNum(receiveInfo.getGiftNum());
            giftReceiveInfo.setTargetUid(receiveInfo.getTargetUids().get(i));
            String name = receiveInfo.getNickList().get(i);
            giftReceiveInfo.setTargetNick(name);
            giftReceiveInfo.setUid(receiveInfo.getUid());
            // The sender uid comes from the outer attachment's uid parsed to long, while the
            // receive info takes it from receiveInfo.
            giftAttachment.setUid(ObjUtils.parseLong(attachment.getUid()));
            giftAttachment.setGiftRecieveInfo(giftReceiveInfo);
            LogUtil.d(TAG, "name: %s", name);
            CustomMessageConfig config = new CustomMessageConfig();
            // The built message is only stored and shown locally here, never sent; push is
            // switched off on its config.
            config.enablePush = false;
            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(ObjUtils.parseString(receiveInfo.getUid()), giftAttachment);
            message.setConfig(config);
            // Each per-receiver message goes to the head of the gift history, so the last receiver
            // ends up first.
            mGiftMsgList.add(0, message);
            CommonMessage commonMessage = new GiftMessage(i, 1003);
            LogUtil.i(TAG, "localId: %s", commonMessage.getLocalId());
            commonMessage.setChatRoomMessage(message);
            showMessage(commonMessage);
        }
    }

    @Override
    public void clearTalkMessage() {
        // Clears this controller's own list; see the overload for the rules.
        clearTalkMessage(mTalkMessageList);
    }

    @Override
    public void clearTalkMessage(List<TalkMessage2> messageList) {
        // An empty or null list leaves both the list and the saved marker untouched.
        if(messageList == null || messageList.size() == 0) {
            return;
        }
        TalkMessage2 talkMessage;
        // The tail is the newest message; its localId becomes the marker that showMessage compares
        // against. If the tail is null, the old marker stays but clearing still runs.
        talkMessage = messageList.get(messageList.size() - 1);
        if(talkMessage != null) {
            //读取-最后一条消息的LocalId
            mClearTalkLastMessageLocalId = talkMessage.getLocalId();
            // Saved so that onEnterRoom can reload it and keep hiding these messages after a
            // restart.
            DemoCache.saveClearLastTalkLocalId(mClearTalkLastMessageLocalId);
            LogUtil.d(TAG, "clearTalkMessage -> lastMessageLocalId:%s", mClearTalkLastMessageLocalId);
        }
        LogUtil.d(TAG, "clearTalkMessage -> >>> start: %s", messageList.size());
        // A CopyOnWriteArrayList iterator works on a snapshot and does not support remove, so
        // entries are removed through the list itself. Other lists use iterator.remove to avoid
        // ConcurrentModificationException.
        if(messageList instanceof CopyOnWriteArrayList) {
            for(TalkMessage2 entry : messageList) {
                // Room notices and tips survive a clear; every other message is removed.
                if(entry instanceof RoomNoticeMessage ||
                        entry instanceof TipMessage) {
                    continue;
                }
                messageList.remove(entry);
            }
        }else {
            Iterator<TalkMessage2> iterator = messageList.iterator();
            while(iterator.hasNext()) {
                talkMessage = iterator.next();
                if(talkMessage instanceof RoomNoticeMessage ||
                        talkMessage instanceof TipMessage) {
                    continue;
                }
                iterator.remove();
            }
        }
        LogUtil.d(TAG, "clearTalkMessage -> >>> end: %s", messageList.size());
    }

    public void sendRoomRulesMessage() {
        RoomInfo roomInfo = AvRoomDataManager.get().mServiceRoominfo;
        if (roomInfo == null) return;
        // Does nothing without a room, or when the room's play info is empty.
        if (StringUtils2.isEmpty(roomInfo.getPlayInfo())) return;
        RoomRuleAttachment attachment = new RoomRuleAttachment
                (4,
                        4);
        attachment.setRule(roomInfo.getPlayInfo());
        ChatRoomMessage roomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage
                (roomInfo.getRoomId() + "", attachment);
        CommonMessage commonMessage = new CommonMessage();
        commonMessage.setChatRoomMessage(roomMessage);
        // Appended directly, skipping showMessage: no 500 cap, no clear-marker filter and no
        // OnRoomShowChatMessage post.
        mTalkMessageList.add(commonMessage);
    }
}
