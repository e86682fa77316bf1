package com.pelridor.xchat_framework.util;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/** Questions about the IM conversations of the signed-in account. */
public final class SessionUtils {
    private SessionUtils() {
    }

    /** True when there is no one-to-one conversation with {@code account} in the recent contacts. */
    public static boolean isSessionEmpty(String account) {
        List<RecentContact> recents = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        if (recents == null || account == null) return true;
        for (RecentContact contact : recents) {
            if (contact.getSessionType() == SessionTypeEnum.P2P && account.equals(contact.getContactId())) {
                return false;
            }
        }
        return true;
    }
}
