package com.pelridor.selnerex.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.bean.ChatMode;
import com.netease.nim.uikit.cache.ChatModeCache;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.message.activity.P2PMessageCommActivity;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.selnerex.base_core.util.ToastUtil;

import java.util.HashMap;

/**
 * Starts a private chat only where the other user allows it: their chat mode (cached, else asked
 * of the server) lets everyone message them, or only friends and we are one. Otherwise, or when
 * the mode can't be read, says so in a toast.
 */
public class HttpUtil {

    private HttpUtil() {
    }

    public static void checkUserIsDisturb(Context context, long uid) {
        checkUserIsDisturb(context, isFriend(uid), uid, false);
    }

    public static void checkUserIsDisturb(Context context, boolean isFriend, long uid, boolean cpInvite) {
        check(context, String.valueOf(uid), isFriend, cpInvite, false);
    }

    /** From a room: the chat opens as a dialog over the room. */
    public static void checkUserIsDisturbInRoom(Context context, String uid) {
        check(context, uid, isFriend(com.selnerex.base_core.util.LongParseUtil.parseLongSafe(uid)), false, true);
    }

    private static boolean isFriend(long uid) {
        IIMFriendCore core = CoreManager.getCore(IIMFriendCore.class);
        return core != null && core.isMyFriend(String.valueOf(uid));
    }

    /** Whether a user with this chat mode takes a message from us. */
    static boolean mayChat(String chatMode, boolean isFriend) {
        return ChatMode.isAllowAllContact(chatMode) || (ChatMode.CHAT_MODE_FRIEND.equals(chatMode) && isFriend);
    }

    private static void check(Context context, String uid, boolean isFriend, boolean cpInvite, boolean inRoom) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return;
        }
        String cached = ChatModeCache.getInstance().getMode(uid);
        if (!TextUtils.isEmpty(cached) && !ChatMode.CHAT_MODE_UNKNOWN.equals(cached)) {
            decide(context, uid, cached, isFriend, cpInvite, inRoom);
            return;
        }
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("queryUid", uid);
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getChatMode(),
                RequestParamsUtil.getLanguageParamsFor(BasicConfig.INSTANCE.getAppContext()), params,
                new ResponseCallback<ServiceResult<ChatMode>>() {
                    @Override
                    public void onResponse(ServiceResult<ChatMode> response) {
                        ChatMode data = response == null ? null : response.getData();
                        if (data == null) {
                            ToastUtil.showShortRes(context, R.string.chat_mode_unknown);
                            return;
                        }
                        ChatModeCache.getInstance().put(uid, data.getChatMode());
                        decide(context, uid, data.getChatMode(), isFriend, cpInvite, inRoom);
                    }
                }, error -> ToastUtil.showShortRes(context, R.string.chat_mode_unknown), ServiceResult.class, 0);
    }

    private static void decide(Context context, String uid, String chatMode, boolean isFriend, boolean cpInvite, boolean inRoom) {
        if (!mayChat(chatMode, isFriend)) {
            ToastUtil.showShortRes(context, R.string.chat_friends_only);
            return;
        }
        if (inRoom) {
            P2PMessageCommActivity.startByDialog(context, uid);
        } else if (cpInvite) {
            P2PMessageCommActivity.start(context, uid, true, null, null, false);
        } else {
            P2PMessageCommActivity.start(context, uid);
        }
    }
}
