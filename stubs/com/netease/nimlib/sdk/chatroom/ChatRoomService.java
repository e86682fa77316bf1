// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.LocalNim;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.constant.ChatRoomQueueChangeType;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomUpdateInfo;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.util.Entry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the NetEase NIM SDK's ChatRoomService: the chat rooms of this process. A room
 * comes to be when the first account enters it (the app's server owns rooms; there is no IM
 * server to ask). A member shows with the nick and avatar it entered with, else its IM profile's.
 * The room keeps its members with their roles, its key/value queue (mic seats) and its
 * messages; a message sent to it goes to the observers of every other account in it, and an
 * entry or exit reaches them as a notification message.
 */
public class ChatRoomService {

    private final Map<String, Map<String, ChatRoomMember>> members = new HashMap<>();
    private final Map<String, LinkedHashMap<String, String>> queues = new HashMap<>();
    private final Map<String, Map<String, String>> transientKeys = new HashMap<>();
    private final Map<String, List<ChatRoomMessage>> history = new HashMap<>();

    ChatRoomService() {
    }

    public AbortableFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
        String account = LocalNim.account();
        if (account == null) {
            return new AbortableFuture<>(13001, null, null);
        }
        String roomId = data.getRoomId();
        ChatRoomMember me;
        ChatRoomInfo info;
        synchronized (this) {
            me = membersOf(roomId).get(account);
            if (me != null && me.isInBlackList()) {
                return new AbortableFuture<>(13003, null, null);
            }
            if (me == null) {
                me = new ChatRoomMember();
                me.setRoomId(roomId);
                me.setAccount(account);
                membersOf(roomId).put(account, me);
            }
            NimUserInfo profile = NIMClient.getService(UserService.class).getUserInfo(account);
            me.setNick(data.getNick() != null ? data.getNick() : profile == null ? null : profile.getName());
            me.setAvatar(data.getAvatar() != null ? data.getAvatar() : profile == null ? null : profile.getAvatar());
            me.setExtension(data.getExtension());
            me.setEnterTime(System.currentTimeMillis());
            me.setOnline(true);
            info = new ChatRoomInfo(roomId, online(roomId).size());
        }
        notice(roomId, me, NotificationType.ChatRoomMemberIn);
        return new AbortableFuture<>(200, new EnterChatRoomResultData(roomId, info, me), null);
    }

    /** Entering locally cannot fail for want of a connection, so there is nothing to retry. */
    public AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        return enterChatRoom(data);
    }

    public void exitChatRoom(String roomId) {
        String account = LocalNim.account();
        ChatRoomMember me = account == null ? null : leave(roomId, account);
        if (me != null) {
            notice(roomId, me, NotificationType.ChatRoomMemberExit);
        }
    }

    /** Takes the account out of the room and drops the queue keys it set as transient. */
    private synchronized ChatRoomMember leave(String roomId, String account) {
        ChatRoomMember m = membersOf(roomId).get(account);
        if (m == null || !m.isOnline()) {
            return null;
        }
        m.setOnline(false);
        Map<String, String> owners = transientKeysOf(roomId);
        for (Map.Entry<String, String> e : new ArrayList<>(owners.entrySet())) {
            if (account.equals(e.getValue())) {
                owners.remove(e.getKey());
                queueOf(roomId).remove(e.getKey());
            }
        }
        return m;
    }

    private void notice(String roomId, ChatRoomMember who, NotificationType type) {
        ChatRoomMessage m = new ChatRoomMessage(roomId, MsgTypeEnum.notification);
        m.setFromAccount(who.getAccount());
        m.setAttachment(new ChatRoomNotificationAttachment(type, Collections.singletonList(who.getAccount()),
                Collections.singletonList(who.getNick())));
        deliver(roomId, m, who.getAccount());
    }

    /** Fails with 1000 unless the account logged in is in the room. */
    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        String account = LocalNim.account();
        String roomId = message.getSessionId();
        ChatRoomMember me;
        synchronized (this) {
            me = account == null ? null : membersOf(roomId).get(account);
        }
        if (me == null || !me.isOnline()) {
            message.setStatus(MsgStatusEnum.fail);
            return InvocationFuture.failed(1000);
        }
        message.setFromAccount(account);
        message.setFromNick(me.getNick());
        message.setChatRoomMessageExtension(new ChatRoomMessageExtension(me.getNick(), me.getAvatar(), me.getExtension()));
        message.setStatus(MsgStatusEnum.success);
        message.assignServerId();
        deliver(roomId, message, account);
        return InvocationFuture.success(null);
    }

    /** Keeps the message as the wire carries it and hands a copy to each other online member. */
    private void deliver(String roomId, ChatRoomMessage message, String from) {
        ChatRoomMessage wire = message.copyFor(roomId, LocalNim.transfer(message.getAttachment()));
        wire.setDirect(MsgDirectionEnum.In);
        List<String> to = new ArrayList<>();
        synchronized (this) {
            historyOf(roomId).add(wire);
            for (ChatRoomMember m : online(roomId)) {
                if (!m.getAccount().equals(from)) {
                    to.add(m.getAccount());
                }
            }
        }
        ChatRoomServiceObserver observer = NIMClient.getService(ChatRoomServiceObserver.class);
        for (String account : to) {
            List<ChatRoomMessage> list = new ArrayList<>();
            ChatRoomMessage copy = wire.copyFor(roomId, LocalNim.transfer(message.getAttachment()));
            copy.setDirect(MsgDirectionEnum.In);
            list.add(copy);
            observer.receive.notifyAccount(account, list);
        }
    }

    /**
     * Up to limit messages of the given kinds older (QUERY_OLD, newest first) or newer (oldest
     * first) than startTime.
     */
    public synchronized InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryExType(String roomId, long startTime,
                                                                                       int limit, QueryDirectionEnum direction,
                                                                                       MsgTypeEnum[] types) {
        List<MsgTypeEnum> kinds = Arrays.asList(types);
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        List<ChatRoomMessage> all = new ArrayList<>(historyOf(roomId));
        if (old) {
            Collections.reverse(all);
        }
        List<ChatRoomMessage> hits = new ArrayList<>();
        for (ChatRoomMessage m : all) {
            if (hits.size() < limit && kinds.contains(m.getMsgType())
                    && (old ? m.getTime() <= startTime : m.getTime() >= startTime)) {
                hits.add(m);
            }
        }
        return InvocationFuture.success(hits);
    }

    public synchronized InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        if (!members.containsKey(roomId)) {
            return InvocationFuture.failed(404);
        }
        return InvocationFuture.success(new ChatRoomInfo(roomId, online(roomId).size()));
    }

    /** Members of the kind asked for, latest entry first; time, when above 0, keeps earlier ones. */
    public synchronized InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type,
                                                                               long time, int limit) {
        List<ChatRoomMember> hits = new ArrayList<>();
        for (ChatRoomMember m : membersOf(roomId).values()) {
            boolean guest = m.getMemberType() == MemberType.GUEST;
            boolean match = type == MemberQueryType.GUEST ? guest && m.isOnline()
                    : type == MemberQueryType.ONLINE_NORMAL ? !guest && m.isOnline()
                    : !guest || m.isInBlackList();
            if (match && (time <= 0 || m.getEnterTime() < time)) {
                hits.add(m);
            }
        }
        Collections.sort(hits, (a, b) -> Long.compare(b.getEnterTime(), a.getEnterTime()));
        return InvocationFuture.success(hits.size() > limit ? new ArrayList<>(hits.subList(0, limit)) : hits);
    }

    public synchronized InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
        List<ChatRoomMember> hits = new ArrayList<>();
        for (String account : accounts) {
            ChatRoomMember m = membersOf(roomId).get(account);
            if (m != null) {
                hits.add(m);
            }
        }
        return InvocationFuture.success(hits);
    }

    /** Changes how the account logged in shows in the room. */
    public InvocationFuture<Void> updateMyRoomRole(String roomId, ChatRoomMemberUpdate update, boolean needNotify,
                                                   Map<String, Object> notifyExtension) {
        String account = LocalNim.account();
        synchronized (this) {
            ChatRoomMember me = account == null ? null : membersOf(roomId).get(account);
            if (me == null || !me.isOnline()) {
                return InvocationFuture.failed(1000);
            }
            if (update.getNick() != null) {
                me.setNick(update.getNick());
            }
            if (update.getAvatar() != null) {
                me.setAvatar(update.getAvatar());
            }
            if (update.getExtension() != null) {
                me.setExtension(update.getExtension());
            }
        }
        return InvocationFuture.success(null);
    }

    /**
     * Changes the room (the local rooms keep none of its own fields); with needNotify every member,
     * the one who changed it too, gets a notice carrying notifyExtension. 1000 unless the account
     * logged in is in the room.
     */
    public InvocationFuture<Void> updateRoomInfo(String roomId, ChatRoomUpdateInfo updateInfo, boolean needNotify,
                                                 Map<String, Object> notifyExtension) {
        String account = LocalNim.account();
        synchronized (this) {
            ChatRoomMember me = account == null ? null : membersOf(roomId).get(account);
            if (me == null || !me.isOnline()) {
                return InvocationFuture.failed(1000);
            }
        }
        if (needNotify) {
            ChatRoomMessage m = new ChatRoomMessage(roomId, MsgTypeEnum.notification);
            m.setFromAccount(account);
            m.setAttachment(new ChatRoomNotificationAttachment(NotificationType.ChatRoomInfoUpdated,
                    Collections.singletonList(account), Collections.singletonList(account), notifyExtension));
            deliver(roomId, m, null);
        }
        return InvocationFuture.success(null);
    }

    /** Puts an online member out of the room; the member's kick-out observers hear why. */
    public InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> extension) {
        if (leave(roomId, account) == null) {
            return InvocationFuture.failed(404);
        }
        kickOut(roomId, account, ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER, extension);
        return InvocationFuture.success(null);
    }

    private void kickOut(String roomId, String account, ChatRoomKickOutEvent.ChatRoomKickOutReason reason,
                         Map<String, Object> extension) {
        NIMClient.getService(ChatRoomServiceObserver.class).kickOut
                .notifyAccount(account, new ChatRoomKickOutEvent(roomId, reason, extension));
    }

    /** Blocks or unblocks a member who has been in the room; a blocked member is put out. */
    public InvocationFuture<ChatRoomMember> markChatRoomBlackList(boolean add, MemberOption option) {
        ChatRoomMember m;
        boolean wasOnline;
        synchronized (this) {
            m = membersOf(option.getRoomId()).get(option.getAccount());
            if (m == null) {
                return InvocationFuture.failed(404);
            }
            m.setInBlackList(add);
            wasOnline = add && leave(option.getRoomId(), option.getAccount()) != null;
        }
        if (wasOnline) {
            kickOut(option.getRoomId(), option.getAccount(), ChatRoomKickOutEvent.ChatRoomKickOutReason.BE_BLACKLISTED, null);
        }
        return InvocationFuture.success(m);
    }

    /** Makes a member a manager, or takes the role back (the member stays a fixed member). */
    public synchronized InvocationFuture<ChatRoomMember> markChatRoomManager(boolean add, MemberOption option) {
        ChatRoomMember m = membersOf(option.getRoomId()).get(option.getAccount());
        if (m == null) {
            return InvocationFuture.failed(404);
        }
        m.setMemberType(add ? MemberType.ADMIN : MemberType.NORMAL);
        return InvocationFuture.success(m);
    }

    public synchronized InvocationFuture<List<Entry<String, String>>> fetchQueue(String roomId) {
        List<Entry<String, String>> list = new ArrayList<>();
        for (Map.Entry<String, String> e : queueOf(roomId).entrySet()) {
            list.add(new Entry<>(e.getKey(), e.getValue()));
        }
        return InvocationFuture.success(list);
    }

    public InvocationFuture<Void> updateQueue(String roomId, String key, String value) {
        return updateQueueEx(roomId, key, value, false);
    }

    /** isTransient: the key goes away when the account that set it leaves the room. */
    public InvocationFuture<Void> updateQueueEx(String roomId, String key, String value, boolean isTransient) {
        String account = LocalNim.account();
        synchronized (this) {
            ChatRoomMember me = account == null ? null : membersOf(roomId).get(account);
            if (me == null || !me.isOnline()) {
                return InvocationFuture.failed(1000);
            }
            queueOf(roomId).put(key, value);
            if (isTransient) {
                transientKeysOf(roomId).put(key, account);
            } else {
                transientKeysOf(roomId).remove(key);
            }
        }
        queueNotice(roomId, account, ChatRoomQueueChangeType.OFFER, key, value);
        return InvocationFuture.success(null);
    }

    /** Tells every member of the room (the one who changed it too) that a queue entry changed. */
    private void queueNotice(String roomId, String account, ChatRoomQueueChangeType type, String key, String value) {
        ChatRoomMessage m = new ChatRoomMessage(roomId, MsgTypeEnum.notification);
        m.setFromAccount(account);
        m.setAttachment(new ChatRoomQueueChangeAttachment(account, type, key, value));
        deliver(roomId, m, null);
    }

    /**
     * Takes an entry out of the queue: the key's, or the first one when key is empty. 404 when
     * there is no such entry; 1000 unless the account logged in is in the room.
     */
    public InvocationFuture<Entry<String, String>> pollQueue(String roomId, String key) {
        String account = LocalNim.account();
        Entry<String, String> taken;
        synchronized (this) {
            ChatRoomMember me = account == null ? null : membersOf(roomId).get(account);
            if (me == null || !me.isOnline()) {
                return InvocationFuture.failed(1000);
            }
            LinkedHashMap<String, String> queue = queueOf(roomId);
            String k = key == null || key.isEmpty() ? (queue.isEmpty() ? null : queue.keySet().iterator().next()) : key;
            if (k == null || !queue.containsKey(k)) {
                return InvocationFuture.failed(404);
            }
            transientKeysOf(roomId).remove(k);
            taken = new Entry<>(k, queue.remove(k));
        }
        queueNotice(roomId, account, ChatRoomQueueChangeType.POLL, taken.key, taken.value);
        return InvocationFuture.success(taken);
    }

    private List<ChatRoomMember> online(String roomId) {
        List<ChatRoomMember> list = new ArrayList<>();
        for (ChatRoomMember m : membersOf(roomId).values()) {
            if (m.isOnline()) {
                list.add(m);
            }
        }
        return list;
    }

    private Map<String, ChatRoomMember> membersOf(String roomId) {
        Map<String, ChatRoomMember> map = members.get(roomId);
        if (map == null) {
            map = new LinkedHashMap<>();
            members.put(roomId, map);
        }
        return map;
    }

    private LinkedHashMap<String, String> queueOf(String roomId) {
        LinkedHashMap<String, String> map = queues.get(roomId);
        if (map == null) {
            map = new LinkedHashMap<>();
            queues.put(roomId, map);
        }
        return map;
    }

    private Map<String, String> transientKeysOf(String roomId) {
        Map<String, String> map = transientKeys.get(roomId);
        if (map == null) {
            map = new HashMap<>();
            transientKeys.put(roomId, map);
        }
        return map;
    }

    private List<ChatRoomMessage> historyOf(String roomId) {
        List<ChatRoomMessage> list = history.get(roomId);
        if (list == null) {
            list = new ArrayList<>();
            history.put(roomId, list);
        }
        return list;
    }
}
