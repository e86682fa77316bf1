// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.LocalNim;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.session.IMMessageImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the NetEase NIM SDK's MsgService: the one-to-one messages of the accounts of
 * this process. Each account keeps its own copy of a conversation and its own recent-contact
 * list. A message sent to another account is stored on both sides and handed to the receiving
 * account's observers; its attachment reaches them as written by toJson and read back by the
 * registered attachment parser.
 */
public class MsgService {

    /** setChattingAccount value: no session is being viewed, so every message may notify. */
    public static final String MSG_CHATTING_ACCOUNT_NONE = "none";

    /** Decides whether a received message is dropped before it is stored or shown. */
    public interface IMMessageFilter {
        boolean shouldIgnore(IMMessage message);
    }

    private final Map<String, List<IMMessage>> sessions = new HashMap<>();
    private final Map<String, Map<String, RecentContact>> recents = new HashMap<>();
    private final Map<String, String> chatting = new HashMap<>();
    private IMMessageFilter filter;

    /**
     * The NIM SDK declares MsgService as an interface reached through NIMClient.getService; this
     * stub is a concrete class that holds the messages and recent contacts of every account in
     * memory.
     */
    MsgService() {
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        LocalNim.setParser(parser);
    }

    public void registerIMMessageFilter(IMMessageFilter filter) {
        this.filter = filter;
    }

    /** Fails with 1000 when no account is logged in. */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // resend is ignored here; in the NIM SDK it marks the call as a retry of an earlier send.
        String from = LocalNim.account();
        if (from == null || !(message instanceof IMMessageImpl)) {
            message.setStatus(MsgStatusEnum.fail);
            return InvocationFuture.failed(1000);
        }
        IMMessageImpl m = (IMMessageImpl) message;
        m.setFromAccount(from);
        NimUserInfo me = NIMClient.getService(UserService.class).getUserInfo(from);
        m.setFromNick(me == null ? null : me.getName());
        m.setStatus(MsgStatusEnum.success);
        m.setDirect(MsgDirectionEnum.Out);
        m.assignServerId();
        synchronized (this) {
            store(from, m, false);
        }
        observe().status.notifyAccount(from, m);
        // Only one-to-one messages reach another account in this stub: a Team or ChatRoom message
        // is stored on the sender's side alone, whereas the NIM SDK delivers team messages to the
        // team's members.
        if (m.getSessionType() == SessionTypeEnum.P2P) {
            deliver(m, from);
        }
        return InvocationFuture.success(null);
    }

    private void deliver(IMMessageImpl m, String from) {
        String to = m.getSessionId();
        IMMessageImpl copy = m.copyFor(from, LocalNim.transfer(m.getAttachment()));
        copy.setDirect(MsgDirectionEnum.In);
        if (filter != null && filter.shouldIgnore(copy)) {
            return;
        }
        boolean viewing;
        synchronized (this) {
            viewing = from.equals(chatting.get(to));
            copy.setStatus(viewing ? MsgStatusEnum.read : MsgStatusEnum.unread);
            store(to, copy, !viewing && (m.getConfig() == null || m.getConfig().enableUnreadCount));
        }
        List<IMMessage> list = new ArrayList<>();
        list.add(copy);
        observe().receive.notifyAccount(to, list);
        if (to.equals(LocalNim.account()) && !viewing && (m.getConfig() == null || m.getConfig().enablePush)
                && NIMClient.getService(FriendService.class).isNeedMessageNotify(from)) {
            LocalNim.showNotification(copy);
        }
    }

    /** Keeps a message in this device's copy of the session only; nothing is sent. */
    public InvocationFuture<Void> insertLocalMessage(IMMessage message, String fromAccount) {
        String owner = LocalNim.account();
        if (owner == null) {
            return InvocationFuture.failed(1000);
        }
        message.setFromAccount(fromAccount);
        if (message instanceof IMMessageImpl) {
            ((IMMessageImpl) message).setDirect(owner.equals(fromAccount) ? MsgDirectionEnum.Out : MsgDirectionEnum.In);
        }
        synchronized (this) {
            store(owner, message, false);
        }
        observe().status.notifyAccount(owner, message);
        return InvocationFuture.success(null);
    }

    /** Stores one message for its owner and moves the session's recent contact on. */
    private void store(String owner, IMMessage m, boolean countUnread) {
        String key = key(owner, m.getSessionType(), m.getSessionId());
        List<IMMessage> list = sessions.get(key);
        if (list == null) {
            list = new ArrayList<>();
            sessions.put(key, list);
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUuid().equals(m.getUuid())) {
                list.remove(i);
                break;
            }
        }
        list.add(m);
        Map<String, RecentContact> own = recentsOf(owner);
        String rk = m.getSessionType() + "/" + m.getSessionId();
        RecentContact rc = own.get(rk);
        if (rc == null) {
            rc = new RecentContact(m.getSessionId(), m.getSessionType());
            own.put(rk, rc);
        }
        rc.setLastMessage(m, rc.getUnreadCount() + (countUnread ? 1 : 0));
        notifyRecent(owner, rc);
    }

    private void notifyRecent(String owner, RecentContact rc) {
        List<RecentContact> changed = new ArrayList<>();
        changed.add(rc);
        observe().recent.notifyAccount(owner, changed);
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return InvocationFuture.success(queryRecentContactsBlock());
    }

    /** The account's conversations, newest first. */
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        String owner = LocalNim.account();
        List<RecentContact> list = owner == null ? new ArrayList<>() : new ArrayList<>(recentsOf(owner).values());
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    public synchronized RecentContact queryRecentContact(String contactId, SessionTypeEnum type) {
        String owner = LocalNim.account();
        return owner == null ? null : recentsOf(owner).get(type + "/" + contactId);
    }

    /** Saves a changed tag or extension and tells the recent-contact observers. */
    public void updateRecentAndNotify(RecentContact recent) {
        String owner = LocalNim.account();
        if (owner == null || recent == null) {
            return;
        }
        RecentContact stored;
        synchronized (this) {
            stored = recentsOf(owner).get(recent.getSessionType() + "/" + recent.getContactId());
            if (stored == null) {
                return;
            }
            stored.setTag(recent.getTag());
            stored.setExtension(recent.getExtension());
        }
        notifyRecent(owner, stored);
    }

    public synchronized void deleteRecentContact2(String contactId, SessionTypeEnum type) {
        String owner = LocalNim.account();
        if (owner != null) {
            recentsOf(owner).remove(type + "/" + contactId);
        }
    }

    public synchronized void clearChattingHistory(String contactId, SessionTypeEnum type) {
        String owner = LocalNim.account();
        if (owner != null) {
            sessions.remove(key(owner, type, contactId));
        }
    }

    /**
     * The session the account is looking at: its messages count as read and it gets no
     * status-bar notifications. MSG_CHATTING_ACCOUNT_NONE clears it.
     */
    public void setChattingAccount(String account, SessionTypeEnum type) {
        String owner = LocalNim.account();
        if (owner == null) {
            return;
        }
        synchronized (this) {
            if (type == SessionTypeEnum.P2P) {
                chatting.put(owner, account);
            } else {
                chatting.remove(owner);
            }
        }
        if (type == SessionTypeEnum.P2P) {
            clearUnreadCount(account, type);
        }
    }

    public void clearUnreadCount(String account, SessionTypeEnum type) {
        String owner = LocalNim.account();
        if (owner == null) {
            return;
        }
        RecentContact rc;
        synchronized (this) {
            rc = recentsOf(owner).get(type + "/" + account);
            if (rc == null || rc.getUnreadCount() == 0) {
                return;
            }
            List<IMMessage> list = sessions.get(key(owner, type, account));
            if (list != null) {
                for (IMMessage m : list) {
                    if (m.getStatus() == MsgStatusEnum.unread) {
                        m.setStatus(MsgStatusEnum.read);
                    }
                }
            }
            rc.setLastMessage(list == null || list.isEmpty() ? null : list.get(list.size() - 1), 0);
        }
        notifyRecent(owner, rc);
    }

    public synchronized int getTotalUnreadCount() {
        String owner = LocalNim.account();
        int total = 0;
        if (owner != null) {
            for (RecentContact rc : recentsOf(owner).values()) {
                total += rc.getUnreadCount();
            }
        }
        return total;
    }

    /**
     * Up to limit messages of the anchor's session older (QUERY_OLD) or newer than the anchor's
     * time, the anchor itself left out; an anchor time of 0 means "from the newest". asc orders
     * the result oldest first.
     */
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                           int limit, boolean asc) {
        String owner = LocalNim.account();
        List<IMMessage> all = owner == null ? null : sessions.get(key(owner, anchor.getSessionType(), anchor.getSessionId()));
        List<IMMessage> hits = new ArrayList<>();
        if (all != null) {
            boolean old = direction == QueryDirectionEnum.QUERY_OLD;
            long t = anchor.getTime() <= 0 && old ? Long.MAX_VALUE : anchor.getTime();
            List<IMMessage> sorted = new ArrayList<>(all);
            Collections.sort(sorted, (a, b) -> Long.compare(a.getTime(), b.getTime()));
            for (IMMessage m : sorted) {
                if (!m.getUuid().equals(anchor.getUuid()) && (old ? m.getTime() <= t : m.getTime() >= t)) {
                    hits.add(m);
                }
            }
            if (hits.size() > limit) {
                hits = old ? new ArrayList<>(hits.subList(hits.size() - limit, hits.size()))
                        : new ArrayList<>(hits.subList(0, limit));
            }
        }
        if (!asc) {
            Collections.reverse(hits);
        }
        return InvocationFuture.success(hits);
    }

    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        String owner = LocalNim.account();
        List<IMMessage> found = new ArrayList<>();
        if (owner == null) {
            return found;
        }
        for (Map.Entry<String, List<IMMessage>> e : sessions.entrySet()) {
            if (e.getKey().startsWith(owner + "/")) {
                for (IMMessage m : e.getValue()) {
                    if (uuids.contains(m.getUuid())) {
                        found.add(m);
                    }
                }
            }
        }
        return found;
    }

    /** Saves a status the app set on a stored message (e.g. a handled invitation). */
    public void updateIMMessageStatus(IMMessage message) {
        String owner = LocalNim.account();
        if (owner == null) {
            return;
        }
        synchronized (this) {
            List<IMMessage> list = sessions.get(key(owner, message.getSessionType(), message.getSessionId()));
            if (list == null) {
                return;
            }
            for (IMMessage m : list) {
                if (m.getUuid().equals(message.getUuid())) {
                    m.setStatus(message.getStatus());
                }
            }
        }
        observe().status.notifyAccount(owner, message);
    }

    private Map<String, RecentContact> recentsOf(String owner) {
        Map<String, RecentContact> own = recents.get(owner);
        if (own == null) {
            own = new LinkedHashMap<>();
            recents.put(owner, own);
        }
        return own;
    }

    private static String key(String owner, SessionTypeEnum type, String sessionId) {
        return owner + "/" + type + "/" + sessionId;
    }

    private static MsgServiceObserve observe() {
        return NIMClient.getService(MsgServiceObserve.class);
    }
}
