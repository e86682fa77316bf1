package com.netease.nim.uikit;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.contact.ContactEventListener;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.SessionEventListener;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry point of the IM kit: the app's listeners and settings for chats, the row views for its
 * own message payloads, and the ways into a chat.
 */
public final class NimUIKit {

    /** Describes an account's online state for a chat's subtitle. */
    public interface OnlineStateContentProvider {
        String getDetailDisplay(String account);
    }

    /** The kit's chat screen, named so that the kit's entry point does not load the screen's classes. */
    private static final String P2P_MESSAGE_ACTIVITY = "com.netease.nim.uikit.session.activity.P2PMessageActivity";

    private static Context context;
    private static SessionEventListener sessionListener;
    private static ContactEventListener contactEventListener;
    private static SessionCustomization commonP2PSessionCustomization;
    private static OnlineStateContentProvider onlineStateContentProvider;
    private static final List<OnlineStateChangeListener> onlineStateChangeListeners = new CopyOnWriteArrayList<>();
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();

    private NimUIKit() {
    }

    public static void init(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context getContext() {
        return context;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static ContactEventListener getContactEventListener() {
        return contactEventListener;
    }

    public static void setContactEventListener(ContactEventListener listener) {
        contactEventListener = listener;
    }

    public static SessionCustomization getCommonP2PSessionCustomization() {
        return commonP2PSessionCustomization;
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        commonP2PSessionCustomization = customization;
    }

    /** The row view for messages carrying this kind of payload (or a subclass of it). */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attachment,
                                                 Class<? extends MsgViewHolderBase> viewHolder) {
        synchronized (viewHolders) {
            viewHolders.put(attachment, viewHolder);
        }
    }

    /** The row view registered for the payload's class or its nearest superclass, or null. */
    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(MsgAttachment attachment) {
        synchronized (viewHolders) {
            for (Class<?> c = attachment == null ? null : attachment.getClass(); c != null; c = c.getSuperclass()) {
                Class<? extends MsgViewHolderBase> holder = viewHolders.get(c);
                if (holder != null) {
                    return holder;
                }
            }
        }
        return null;
    }

    /** Opens the kit's chat with an account. */
    public static void startP2PSession(Context c, String account) {
        start(c, account, SessionTypeEnum.P2P);
    }

    public static void startP2P(Context c, String account) {
        startP2PSession(c, account);
    }

    public static void startTeamSession(Context c, String teamId) {
        start(c, teamId, SessionTypeEnum.Team);
    }

    private static void start(Context c, String id, SessionTypeEnum type) {
        Intent intent = new Intent().setClassName(c, P2P_MESSAGE_ACTIVITY)
                .putExtra("account", id)
                .putExtra("type", type)
                .putExtra("customization", commonP2PSessionCustomization);
        if (!(c instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        c.startActivity(intent);
    }

    /** Forgets the profiles seen, e.g. on logout. */
    public static void clearCache() {
        NimUserInfoCache.getInstance().clear();
    }

    public static NimUserInfoCache getUserInfoProvider() {
        return NimUserInfoCache.getInstance();
    }

    /** Online state is shown only when the app supplies a provider for it. */
    public static boolean enableOnlineState() {
        return onlineStateContentProvider != null;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    public static void addOnlineStateChangeListeners(OnlineStateChangeListener listener) {
        onlineStateChangeListeners.add(listener);
    }

    public static void removeOnlineStateChangeListeners(OnlineStateChangeListener listener) {
        onlineStateChangeListeners.remove(listener);
    }
}
