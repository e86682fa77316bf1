package com.pelridor.xchat_core.manager;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.constant.ChatRoomQueueChangeType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.emoji.IEmojiCore;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.room.bean.MicMode;
import com.selnerex.base_core.coremanager.CoreManager;
import com.netease.nimlib.sdk.util.Entry;
import com.pelridor.selnerex.libcommon.listener.CallBack;
import com.pelridor.selnerex.libcommon.listener.IDisposableAddListener;
import com.pelridor.selnerex.libcommon.manager.global.entity.GlobalBroadcastMessage;
import com.pelridor.selnerex.libcommon.manager.global.interfaces.OnBroadcastMessageCallable;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.bean.em.EventIDEm;
import com.pelridor.xchat_core.manager.bean.UpDownMicEvent;
import com.pelridor.xchat_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.PkCustomAttachment;
import com.pelridor.xchat_core.im.room.IIMRoomCore;
import com.pelridor.xchat_core.im.custom.bean.RoomClearTalkNoticeAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomNoticeAttachment;
import com.pelridor.xchat_core.R;
import com.pelridor.xchat_core.room.talk.RoomTalkEvent;
import com.pelridor.xchat_core.room.talk.message.TalkMessage;
import com.pelridor.xchat_core.room.talk.message.RoomNoticeMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.pelridor.selnerex.libcommon.net.rxnet.utils.GsonUtils;
import com.pelridor.xchat_core.room.model.RoomBaseModel;
import com.selnerex.base_core.BasicConfig;
import app.event.helper.EventHelper;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Glue between the app's audio room and the IM chat room: the stream of room events (members in
 * and out, kicks, seats, ...) and of chat room messages, and the chat room operations of the room
 * screens (seats through the chat room queue, kick, black list, managers, notices).
 * <p>
 * Seats live in the chat room queue under their position; the users asking for a seat under their
 * uid in the same queue, prefixed with {@link #MIC_IN_LIST_KEY_PREFIX}.
 */
public class IMNetEaseManager {

    private static final String TAG = "IMNetEaseManager";

    /** Queue key prefix of the users asking for a seat. */
    public static final String MIC_IN_LIST_KEY_PREFIX = "micInList_";

    /** Room event codes sent on the event stream. */
    /** The user entered the room: its seats are known. */
    public static final int EVENT_ENTER_ROOM = 1;
    public static final int EVENT_KICK_OUT_ROOM = 2;
    public static final int EVENT_DOWN_MIC = 6;
    /** A seat was locked or unlocked, muted or unmuted. */
    public static final int EVENT_MIC_QUEUE_STATE_CHANGE = 7;
    public static final int EVENT_BLACK_LIST_ADD = 8;
    public static final int EVENT_UP_MIC = 9;
    /** The room's settings changed: its info is new. */
    public static final int EVENT_ROOM_INFO_UPDATE = 10;
    public static final int EVENT_MIC_IN_LIST_CHANGE = 32;
    /** A manager was added or a member's room role changed. */
    public static final int EVENT_MANAGER_ADD = 11;
    public static final int EVENT_MANAGER_REMOVE = 12;

    /** Custom message codes (first) of the room messages this class builds. */
    private static final int CUSTOM_MSG_ROOM_QUEUE = 8;
    private static final int CUSTOM_MSG_PK = 3003;
    private static final int CUSTOM_MSG_CLEAR_TALK = 58;
    private static final int CUSTOM_MSG_EMOJI = 1002;
    /** The gift messages (first) whose effects the gift core plays, and a member's entry notice (61: its ribbon and car). */
    private static final List<Integer> CUSTOM_MSG_GIFTS = Arrays.asList(3, 12, 14, 1008, 1011, 61);
    /** Local room notice rows (second: 1 official notice, 2 the owner's announcement). */
    private static final int CUSTOM_MSG_ROOM_NOTICE = 1004;
    /** Second codes of the queue message. */
    private static final int QUEUE_INVITE_UP_MIC = 1;
    private static final int QUEUE_KICK_OUT_ROOM = 3;

    private static volatile IMNetEaseManager sInstance;

    private final Subject<RoomEvent> roomEventSubject = PublishSubject.<RoomEvent>create().toSerialized();
    private final FlowableProcessor<List<ChatRoomMessage>> msgProcessor =
            PublishProcessor.<List<ChatRoomMessage>>create().toSerialized();
    private final Map<String, OnBroadcastMessageCallable> broadcastCallables = new ConcurrentHashMap<>();
    /** Messages that arrived while no room screen listened (entering the room). */
    private final List<ChatRoomMessage> enterMessages = Collections.synchronizedList(new ArrayList<>());

    /** Charm values of the room, by uid, as the charm core last reported them. */
    public org.json.JSONObject roomCharmList;

    private final Observer<List<ChatRoomMessage>> messageObserver = messages -> {
        if (messages == null || messages.isEmpty()) return;
        showTexts(messages);
        showCustoms(messages);
        playGiftsAndEmoji(messages);
        onQueueChanges(messages);
        onRoomInfoUpdates(messages);
        onPkMessages(messages);
        onOwnerOrders(messages);
        if (msgProcessor.hasSubscribers()) {
            msgProcessor.onNext(messages);
        } else {
            enterMessages.addAll(messages);
        }
    };

    private final Observer<ChatRoomKickOutEvent> kickOutObserver = event -> {
        AvRoomDataManager.get().clearCurrentRoomInfo(TAG + ".kickOut");
        roomEventSubject.onNext(new RoomEvent().setEvent(EVENT_KICK_OUT_ROOM).setReason(event));
    };

    private IMNetEaseManager() {
        ChatRoomServiceObserver observer = NIMClient.getService(ChatRoomServiceObserver.class);
        observer.observeReceiveMessage(messageObserver, true);
        observer.observeKickOutEvent(kickOutObserver, true);
    }

    public static IMNetEaseManager get() {
        if (sInstance == null) {
            synchronized (IMNetEaseManager.class) {
                if (sInstance == null) {
                    sInstance = new IMNetEaseManager();
                }
            }
        }
        return sInstance;
    }

    // ---- streams ----

    /** The room event stream; anyone may also post on it. */
    public Subject<RoomEvent> getChatRoomEventObservable() {
        return roomEventSubject;
    }

    /** Room events on the main thread; the subscription goes to addListener, which ends it. */
    public void subscribeChatRoomEventObservable(Consumer<RoomEvent> consumer, IDisposableAddListener addListener) {
        Disposable disposable = roomEventSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, e -> LogUtil.e(TAG, "room event: " + e));
        if (addListener != null) addListener.addDisposable(disposable);
    }

    /** Batches of chat room messages on the main thread; the subscription goes to addListener. */
    public void subscribeChatRoomMsgFlowable(Consumer<List<ChatRoomMessage>> consumer, IDisposableAddListener addListener) {
        Disposable disposable = msgProcessor.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, e -> LogUtil.e(TAG, "room messages: " + e));
        if (addListener != null) addListener.addDisposable(disposable);
    }

    /** Hands the room screen the messages that arrived before it listened. */
    public void noticeEnterMessages() {
        List<ChatRoomMessage> messages;
        synchronized (enterMessages) {
            messages = new ArrayList<>(enterMessages);
            enterMessages.clear();
        }
        if (!messages.isEmpty()) msgProcessor.onNext(messages);
    }

    /** Called once the audio engine has joined the room: the user's own messages may show now. */
    public void joinAvRoom() {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        LogUtil.d(TAG, "joinAvRoom -> " + (roomInfo == null ? null : roomInfo.getRoomId()));
        noticeEnterMessages();
        if (roomInfo != null) initRoomQueue(roomInfo);
        if (roomInfo != null) loadManagers();
    }

    /** Loads the room's managers (the chat room's admins), so they are treated as such. */
    private void loadManagers() {
        new RoomBaseModel().queryManagerList(500).observeOn(AndroidSchedulers.mainThread()).subscribe((managers, e) -> {
            if (managers == null) return;
            AvRoomDataManager.get().mRoomManagerList.clear();
            AvRoomDataManager.get().mRoomManagerList.addAll(managers);
            roomEventSubject.onNext(new RoomEvent().setEvent(EVENT_MANAGER_ADD));
        });
    }

    // ---- seats ----

    /**
     * Makes the seats of the room just entered (the owner's -1 and those of its mic mode), fills
     * them from the chat room queue, then tells the room screen it was entered.
     */
    private void initRoomQueue(RoomInfo roomInfo) {
        AvRoomDataManager data = AvRoomDataManager.get();
        makeSeats(roomInfo);
        String roomId = String.valueOf(roomInfo.getRoomId());
        NIMClient.getService(ChatRoomService.class).fetchQueue(roomId).setCallback(new RequestCallback<List<Entry<String, String>>>() {
            @Override
            public void onSuccess(List<Entry<String, String>> entries) {
                if (entries != null) {
                    for (Entry<String, String> entry : entries) putQueueEntry(entry.key, entry.value);
                }
                entered();
            }

            @Override
            public void onFailed(int code) {
                LogUtil.e(TAG, "fetchQueue -> " + code);
                entered();
            }

            @Override
            public void onException(Throwable exception) {
                entered();
            }

            private void entered() {
                if (roomInfo != data.getCurrentRoomInfo()) return;
                String self = String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
                roomEventSubject.onNext(new RoomEvent().setEvent(EVENT_ENTER_ROOM).setAccount(self).setRoomInfo(roomInfo));
            }
        });
    }

    /** Makes the seats the room's mic mode has and the room lacks (the owner's -1 and those of the mode). */
    private static void makeSeats(RoomInfo roomInfo) {
        AvRoomDataManager data = AvRoomDataManager.get();
        MicMode mode = roomInfo.getMicMode() == null ? MicMode.newNormal() : roomInfo.getMicMode();
        for (int position = -1; position < mode.getMicCount(); position++) {
            if (data.findRoomQueueInfo(position) != null) continue;
            RoomMicInfo micInfo = new RoomMicInfo();
            micInfo.setPosition(position);
            data.addRoomQueueInfo(TAG + ".enter", String.valueOf(position), new RoomQueueInfo(micInfo, null));
        }
    }

    /**
     * Puts a seat entry of the chat room queue (key: the position; value: the user on it, as
     * RoomBaseModel.updateQueueEx writes it, or empty) into the room's seats. False for keys that
     * are no position (those asking for a seat), which are left alone.
     */
    public boolean putQueueEntry(String key, @Nullable String value) {
        int position;
        try {
            position = Integer.parseInt(key);
        } catch (RuntimeException e) {
            return false;
        }
        RoomQueueInfo old = AvRoomDataManager.get().findRoomQueueInfo(position);
        RoomMicInfo micInfo = old == null || old.mRoomMicInfo == null ? new RoomMicInfo() : old.mRoomMicInfo;
        micInfo.setPosition(position);
        RoomQueueInfo info = new RoomQueueInfo(micInfo, null);
        JSONObject json = TextUtils.isEmpty(value) ? null : JSON.parseObject(value);
        ChatRoomMember member = null;
        if (json != null && json.containsKey("uid")) {
            member = new ChatRoomMember();
            member.setAccount(json.getString("uid"));
            member.setNick(json.getString("nick"));
            member.setAvatar(json.getString("avatar"));
            member.setExtension(new HashMap<>(json));
            info.gender = json.getIntValue("gender");
            info.age = json.getIntValue("age");
        }
        info.setChatRoomMember(member);
        AvRoomDataManager.get().addRoomQueueInfo(TAG + ".queue", key, info);
        return true;
    }

    /** Seats taken and left (chat room queue notices of the current room) reach the room screen. */
    private void onQueueChanges(List<ChatRoomMessage> messages) {
        String roomId = currentRoomId();
        for (ChatRoomMessage message : messages) {
            if (!(message.getAttachment() instanceof ChatRoomQueueChangeAttachment) || !TextUtils.equals(roomId, message.getSessionId())) continue;
            ChatRoomQueueChangeAttachment change = (ChatRoomQueueChangeAttachment) message.getAttachment();
            boolean offer = change.getChatRoomQueueChangeType() == ChatRoomQueueChangeType.OFFER;
            if (!putQueueEntry(change.getKey(), offer ? change.getContent() : null)) continue;
            // the entry put in, or the one taken out, names the user who took or left the seat
            JSONObject json = TextUtils.isEmpty(change.getContent()) ? null : JSON.parseObject(change.getContent());
            roomEventSubject.onNext(new RoomEvent().setEvent(offer ? EVENT_UP_MIC : EVENT_DOWN_MIC)
                    .setMicPosition(ObjUtils.parseInt(change.getKey())).setAccount(json == null ? null : json.getString("uid")));
        }
    }

    /**
     * The server's changes of the current room, notified with the chat room's info: a seat locked
     * or muted ("micInfo": position, posState, micState) or the room's new info ("roomInfo", as the
     * server's room replies give it), which takes the place of the room's and adds the seats of its
     * mic mode.
     */
    private void onRoomInfoUpdates(List<ChatRoomMessage> messages) {
        for (ChatRoomMessage message : messages) {
            if (!(message.getAttachment() instanceof ChatRoomNotificationAttachment) || !TextUtils.equals(currentRoomId(), message.getSessionId())) continue;
            ChatRoomNotificationAttachment notice = (ChatRoomNotificationAttachment) message.getAttachment();
            if (notice.getType() != NotificationType.ChatRoomInfoUpdated || notice.getExtension() == null) continue;
            JSONObject extension = new JSONObject(notice.getExtension());
            JSONObject mic = extension.getJSONObject("micInfo");
            int position = mic == null ? 0 : mic.getIntValue("position");
            RoomQueueInfo seat = mic == null ? null : AvRoomDataManager.get().findRoomQueueInfo(position);
            if (seat != null && seat.mRoomMicInfo != null) {
                seat.mRoomMicInfo.setPosState(mic.getIntValue("posState"));
                seat.mRoomMicInfo.setMicState(mic.getIntValue("micState"));
                seat.mRoomMicInfo.setMicMute(mic.getIntValue("micState") == 1);
                roomEventSubject.onNext(new RoomEvent().setEvent(EVENT_MIC_QUEUE_STATE_CHANGE).setMicPosition(position)
                        .setPosState(mic.getIntValue("posState")));
            }
            JSONObject room = extension.getJSONObject("roomInfo");
            if (room != null) {
                RoomInfo roomInfo = GsonUtils.getGson().fromJson(room.toJSONString(), RoomInfo.class);
                AvRoomDataManager.get().setCurrentRoomInfo(TAG + ".update", roomInfo);
                makeSeats(roomInfo);
                roomEventSubject.onNext(new RoomEvent().setEvent(EVENT_ROOM_INFO_UPDATE).setRoomInfo(roomInfo));
            }
        }
    }

    /**
     * The orders of the owner or a manager to the current room: an invite to a seat or a put-out naming the signed-in
     * user reaches the room screen as its UpDownMicEvent (4: invited by the sender to the seat; 8: put out), and a
     * clear-screen notice clears the public screen.
     */
    private static void onOwnerOrders(List<ChatRoomMessage> messages) {
        String roomId = currentRoomId();
        String self = String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        for (ChatRoomMessage m : messages) {
            if (!TextUtils.equals(roomId, m.getSessionId())) continue;
            if (m.getAttachment() instanceof RoomQueueMsgAttachment) {
                RoomQueueMsgAttachment order = (RoomQueueMsgAttachment) m.getAttachment();
                int second = order.getSecond();
                if (!TextUtils.equals(self, order.getUid()) || (second != QUEUE_INVITE_UP_MIC && second != QUEUE_KICK_OUT_ROOM)) continue;
                UpDownMicEvent event = new UpDownMicEvent();
                event.setType(second == QUEUE_INVITE_UP_MIC ? 4 : 8);
                event.setOptUid(ObjUtils.parseInt(m.getFromAccount()));
                event.setPosition(order.getMicPosition());
                EventHelper.post(event);
            } else if (m.getAttachment() instanceof RoomClearTalkNoticeAttachment) {
                DOM.getInstance().setResult(EventIDEm.CLEAR_ALL.getEventId());
            }
        }
    }

    public void registerNimBroadcastMessage(String tag, OnBroadcastMessageCallable call, boolean register) {
        if (TextUtils.isEmpty(tag)) return;
        if (register && call != null) {
            broadcastCallables.put(tag, call);
        } else {
            broadcastCallables.remove(tag);
        }
    }

    /** Hands a broadcast of the IM to every registered receiver. */
    public void onBroadcastMessage(GlobalBroadcastMessage message) {
        for (Map.Entry<String, OnBroadcastMessageCallable> entry : broadcastCallables.entrySet()) {
            entry.getValue().onMessageCallable(entry.getKey(), message, true);
        }
    }

    // ---- messages ----

    @Nullable
    private static String currentRoomId() {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        return roomInfo == null ? null : String.valueOf(roomInfo.getRoomId());
    }

    /** Sends a message to its chat room; the sender sees it on the message stream too. */
    public Single<ChatRoomMessage> sendChatRoomMessage(ChatRoomMessage message, boolean resend) {
        return sendChatRoomMessage(message, resend, false);
    }

    /**
     * As above; with hallOnly the message (for the public hall, not the room) is sent but not put on
     * the room's message stream.
     */
    public Single<ChatRoomMessage> sendChatRoomMessage(ChatRoomMessage message, boolean resend, boolean hallOnly) {
        return Single.create(emitter -> NIMClient.getService(ChatRoomService.class).sendMessage(message, resend)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        if (!hallOnly) msgProcessor.onNext(Collections.singletonList(message));
                        if (!hallOnly) showTexts(Collections.singletonList(message));
                        emitter.onSuccess(message);
                    }

                    @Override
                    public void onFailed(int code) {
                        emitter.onError(new Exception("send message failed: " + code));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        emitter.onError(exception);
                    }
                }));
    }

    /**
     * Shows source again on the user's own room screen with a notice text in the given colour
     * (kept in the message's local extension as "notice" and "noticeColor"); nothing is sent.
     */
    public void sendMessageByNotice(ChatRoomMessage source, String text, String color) {
        if (source == null) return;
        Map<String, Object> local = new HashMap<>();
        if (source.getLocalExtension() != null) local.putAll(source.getLocalExtension());
        local.put("notice", text);
        local.put("noticeColor", color);
        source.setLocalExtension(local);
        msgProcessor.onNext(Collections.singletonList(source));
    }

    /** Puts the texts and pictures of the current room on its public screen (TalkCtrl keeps them, TalkFactory draws them). */
    private static void showTexts(List<ChatRoomMessage> messages) {
        String roomId = currentRoomId();
        for (ChatRoomMessage m : messages) {
            boolean talkType = m.getMsgType() == MsgTypeEnum.text || m.getMsgType() == MsgTypeEnum.image;
            if (!talkType || !TextUtils.equals(roomId, m.getSessionId())) continue;
            TalkMessage talk = new TalkMessage();
            talk.setChatRoomMessage(m);
            EventHelper.post(new RoomTalkEvent.OnTalkMessageAccept<>(talk));
        }
    }

    /** The custom messages others send to the current room go where the sender's own go (gifts to its public screen ...). */
    private static void showCustoms(List<ChatRoomMessage> messages) {
        String roomId = currentRoomId();
        for (ChatRoomMessage m : messages) {
            if (m.getAttachment() instanceof CustomAttachment && TextUtils.equals(roomId, m.getSessionId())) {
                CoreManager.getCore(IIMRoomCore.class).notifySendMessage(m);
            }
        }
    }

    /** The current room's gifts and entry notices go to the gift core (their effects), its emoji to the emoji core (the sender's seat). */
    private static void playGiftsAndEmoji(List<ChatRoomMessage> messages) {
        String roomId = currentRoomId();
        List<ChatRoomMessage> gifts = new ArrayList<>();
        List<ChatRoomMessage> emoji = new ArrayList<>();
        for (ChatRoomMessage m : messages) {
            if (!(m.getAttachment() instanceof CustomAttachment) || !TextUtils.equals(roomId, m.getSessionId())) continue;
            int first = ((CustomAttachment) m.getAttachment()).getFirst();
            if (CUSTOM_MSG_GIFTS.contains(first)) gifts.add(m);
            if (first == CUSTOM_MSG_EMOJI) emoji.add(m);
        }
        if (!gifts.isEmpty()) CoreManager.getCore(IGiftCore.class).onReceiveChatRoomMessages(gifts);
        if (!emoji.isEmpty()) CoreManager.getCore(IEmojiCore.class).onReceiveChatRoomMessages(emoji);
    }

    /** Puts the official notice on the user's own public screen; nothing is sent. */
    public void sendRoomNoticeForOfficial() {
        showRoomNotice(1, BasicConfig.INSTANCE.getAppContext().getString(R.string.room_first_msg));
    }

    /** Puts the room's announcement (the default one when the owner set none) on the user's own public screen. */
    public void sendRoomNoticeForOw() {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) return;
        String notice = roomInfo.getRoomNotice();
        if (TextUtils.isEmpty(notice)) {
            notice = BasicConfig.INSTANCE.getAppContext().getString(R.string.stringDefAnnouncement);
        }
        showRoomNotice(2, notice);
    }

    private void showRoomNotice(int second, String text) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) return;
        RoomNoticeAttachment attachment = new RoomNoticeAttachment(CUSTOM_MSG_ROOM_NOTICE, second);
        attachment.setRoomNotice(text);
        attachment.setRoomUid(roomInfo.getUid());
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomInfo.getRoomId()), attachment);
        RoomNoticeMessage noticeMessage = new RoomNoticeMessage(second);
        noticeMessage.setChatRoomMessage(message);
        EventHelper.post(new RoomTalkEvent.OnTalkMessageAccept(noticeMessage));
    }

    /** Tells the room that its public screen was cleared, and clears the user's own once it is sent. */
    public void sendRoomClearTalkNotice(long roomId) {
        RoomClearTalkNoticeAttachment attachment = new RoomClearTalkNoticeAttachment(CUSTOM_MSG_CLEAR_TALK, CUSTOM_MSG_CLEAR_TALK);
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomId), attachment);
        sendChatRoomMessage(message, false).subscribe((m, e) -> {
            if (e != null) LogUtil.e(TAG, "sendRoomClearTalkNotice: " + e.getMessage());
            else DOM.getInstance().setResult(EventIDEm.CLEAR_ALL.getEventId());
        });
    }

    /** Tells the room about a change the owner or an admin made (second says which). */
    public void systemNotificationBySdk(long uid, int second, int micPosition) {
        String roomId = currentRoomId();
        if (roomId == null) return;
        sendQueueMessage(roomId, second, uid, micPosition).subscribe((m, e) -> {
            if (e != null) LogUtil.e(TAG, "systemNotificationBySdk: " + e.getMessage());
        });
    }

    /**
     * The server's PK messages of the current room (custom 3003) reach the room screen by their second: 1 the room
     * switched to PK, 2 a PK started, 3 a score changed, 4 a round ended, 5 PK cancelled.
     */
    private static void onPkMessages(List<ChatRoomMessage> messages) {
        String roomId = currentRoomId();
        for (ChatRoomMessage m : messages) {
            if (!(m.getAttachment() instanceof PkCustomAttachment) || !TextUtils.equals(roomId, m.getSessionId())) continue;
            PkCustomAttachment pk = (PkCustomAttachment) m.getAttachment();
            switch (pk.getSecond()) {
                case 1: EventHelper.post(new RoomTalkEvent.OnRoomPkMsgBySwitch(pk)); break;
                case 2: EventHelper.post(new RoomTalkEvent.OnRoomPkMsgByStart(pk)); break;
                case 3: EventHelper.post(new RoomTalkEvent.OnRoomPkMsgByScoreChanged(pk)); break;
                case 4: EventHelper.post(new RoomTalkEvent.OnRoomPkMsgByEndRound(pk)); break;
                case 5: EventHelper.post(new RoomTalkEvent.OnRoomPkMsgByCancel(pk)); break;
                default: break;
            }
        }
    }

    public PkCustomAttachment createPkCustomAttachment(int second) {
        return new PkCustomAttachment(CUSTOM_MSG_PK, second);
    }

    private Single<ChatRoomMessage> sendQueueMessage(String roomId, int second, long uid, int micPosition) {
        RoomQueueMsgAttachment attachment = new RoomQueueMsgAttachment(CUSTOM_MSG_ROOM_QUEUE, second);
        attachment.setUid(String.valueOf(uid));
        attachment.setMicPosition(micPosition);
        return sendChatRoomMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, attachment), false);
    }

    // ---- seats ----

    /** Asks uid to take the seat. */
    public Single<ChatRoomMessage> inviteMicroPhoneBySdk(long uid, int micPosition) {
        String roomId = currentRoomId();
        if (roomId == null) return Single.error(new Exception("not in a room"));
        return sendQueueMessage(roomId, QUEUE_INVITE_UP_MIC, uid, micPosition);
    }

    /** Frees the seat in the chat room queue and locally. */
    public Single<String> downMicroPhoneBySdk(int micPosition) {
        return Single.create(emitter -> downMicroPhoneBySdk(micPosition, new CallBack<String>() {
            @Override
            public void onSuccess(String data) {
                emitter.onSuccess(data);
            }

            @Override
            public void onFail(int code, String error) {
                emitter.onError(new Exception(error));
            }
        }));
    }

    public void downMicroPhoneBySdk(int micPosition, @Nullable CallBack<String> callBack) {
        String roomId = currentRoomId();
        RoomQueueInfo queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition);
        if (roomId == null || queueInfo == null || queueInfo.getChatRoomMember() == null) {
            if (callBack != null) callBack.onFail(-1, "nobody on seat " + micPosition);
            return;
        }
        String key = String.valueOf(micPosition);
        NIMClient.getService(ChatRoomService.class).pollQueue(roomId, key).setCallback(new RequestCallback<Entry<String, String>>() {
            @Override
            public void onSuccess(Entry<String, String> param) {
                RoomQueueInfo info = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition);
                if (info != null) {
                    RoomQueueInfo freed = new RoomQueueInfo();
                    freed.mRoomMicInfo = info.mRoomMicInfo;
                    AvRoomDataManager.get().addRoomQueueInfo(TAG + ".downMic", key, freed);
                }
                roomEventSubject.onNext(new RoomEvent().setEvent(EVENT_DOWN_MIC).setMicPosition(micPosition));
                if (callBack != null) callBack.onSuccess(key);
            }

            @Override
            public void onFailed(int code) {
                if (callBack != null) callBack.onFail(code, "down mic failed: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                if (callBack != null) callBack.onFail(-1, exception.getMessage());
            }
        });
    }

    /** Takes account off the list of users asking for a seat. */
    public void removeMicInList(String account, String roomId, @Nullable RequestCallback<Entry<String, String>> callback) {
        NIMClient.getService(ChatRoomService.class).pollQueue(roomId, MIC_IN_LIST_KEY_PREFIX + account)
                .setCallback(new RequestCallback<Entry<String, String>>() {
                    @Override
                    public void onSuccess(Entry<String, String> param) {
                        try {
                            AvRoomDataManager.get().mMicInListMap.remove(Integer.parseInt(account));
                        } catch (NumberFormatException ignored) {
                        }
                        roomEventSubject.onNext(new RoomEvent().setEvent(EVENT_MIC_IN_LIST_CHANGE).setAccount(account));
                        if (callback != null) callback.onSuccess(param);
                    }

                    @Override
                    public void onFailed(int code) {
                        if (callback != null) callback.onFailed(code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (callback != null) callback.onException(exception);
                    }
                });
    }

    /**
     * Shows the user's new room role on the seat they hold and tells the room screens.
     */
    public void refreshRoleType(String tag, int role, long uid, int micPosition) {
        LogUtil.d(TAG, "refreshRoleType(" + tag + ") -> uid:" + uid + ", role:" + role);
        if (micPosition != AvRoomDataManager.MIC_POSITION_NONE) {
            Map<String, Object> ext = new HashMap<>();
            ext.put("room_user_role", role);
            AvRoomDataManager.get().notifyRoomUserExt(micPosition, ext);
        }
        roomEventSubject.onNext(new RoomEvent().setEvent(EVENT_MANAGER_ADD).setAccount(String.valueOf(uid))
                .setMicPosition(micPosition));
    }

    // ---- members ----

    /** Puts uid out of the room; extension tells the kicked user why and by whom. */
    public Single<Boolean> kickMemberFromRoomBySdk(long roomId, long uid, Map<String, Object> extension) {
        return Single.create(emitter -> NIMClient.getService(ChatRoomService.class)
                .kickMember(String.valueOf(roomId), String.valueOf(uid), extension)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        emitter.onSuccess(true);
                    }

                    @Override
                    public void onFailed(int code) {
                        emitter.onError(new Exception("kick failed: " + code));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        emitter.onError(exception);
                    }
                }));
    }

    /** Tells the room that account was put out (event null: by a manager of this room). */
    public void noticeKickOutChatMember(@Nullable ChatRoomKickOutEvent event, String account) {
        String roomId = event != null ? event.getRoomId() : currentRoomId();
        if (roomId == null) return;
        long uid;
        try {
            uid = Long.parseLong(account);
        } catch (NumberFormatException e) {
            return;
        }
        sendQueueMessage(roomId, QUEUE_KICK_OUT_ROOM, uid, AvRoomDataManager.MIC_POSITION_NONE).subscribe((m, e) -> {
            if (e != null) LogUtil.e(TAG, "noticeKickOutChatMember: " + e.getMessage());
        });
    }

    public Single<ChatRoomMember> markBlackListBySdk(String roomId, String account, boolean mark) {
        return Single.create(emitter -> markBlackListBySdk(account, roomId, mark, new CallBack<ChatRoomMember>() {
            @Override
            public void onSuccess(ChatRoomMember data) {
                emitter.onSuccess(data);
            }

            @Override
            public void onFail(int code, String error) {
                emitter.onError(new Exception(error));
            }
        }));
    }

    public void markBlackListBySdk(String account, String roomId, boolean mark, @Nullable CallBack<ChatRoomMember> callBack) {
        NIMClient.getService(ChatRoomService.class).markChatRoomBlackList(mark, new MemberOption(roomId, account))
                .setCallback(memberCallback("black list", new CallBack<ChatRoomMember>() {
                    @Override
                    public void onSuccess(ChatRoomMember member) {
                        if (mark) roomEventSubject.onNext(new RoomEvent().setEvent(EVENT_BLACK_LIST_ADD).setAccount(account));
                        if (callBack != null) callBack.onSuccess(member);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        if (callBack != null) callBack.onFail(code, error);
                    }
                }));
    }

    public void markManagerListBySdk(String account, String roomId, boolean mark, @Nullable CallBack<ChatRoomMember> callBack) {
        NIMClient.getService(ChatRoomService.class).markChatRoomManager(mark, new MemberOption(roomId, account))
                .setCallback(memberCallback("manager", new CallBack<ChatRoomMember>() {
                    @Override
                    public void onSuccess(ChatRoomMember member) {
                        List<ChatRoomMember> managers = AvRoomDataManager.get().mRoomManagerList;
                        for (int i = managers.size() - 1; i >= 0; i--) {
                            if (TextUtils.equals(managers.get(i).getAccount(), account)) managers.remove(i);
                        }
                        if (mark && member != null) managers.add(member);
                        roomEventSubject.onNext(new RoomEvent().setEvent(mark ? EVENT_MANAGER_ADD : EVENT_MANAGER_REMOVE)
                                .setAccount(account));
                        if (callBack != null) callBack.onSuccess(member);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        if (callBack != null) callBack.onFail(code, error);
                    }
                }));
    }

    private static RequestCallback<ChatRoomMember> memberCallback(String what, @Nullable CallBack<ChatRoomMember> callBack) {
        return new RequestCallback<ChatRoomMember>() {
            @Override
            public void onSuccess(ChatRoomMember param) {
                if (callBack != null) callBack.onSuccess(param);
            }

            @Override
            public void onFailed(int code) {
                if (callBack != null) callBack.onFail(code, what + " failed: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                if (callBack != null) callBack.onFail(-1, exception.getMessage());
            }
        };
    }
}
