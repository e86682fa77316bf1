package com.pelridor.selnerex.common.utils;

import android.content.Context;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.message.activity.P2PMessageCommActivity;
import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.util.LongParseUtil;

/**
 * Opens IM sessions and knows the official message account.
 */
public class SessionHelper {

    private SessionHelper() {
    }

    /** Opens the private chat with this account. */
    public static void startP2PSession(Context context, String account) {
        P2PMessageCommActivity.start(context, account);
    }

    /**
     * Uid of the official account that sends system messages (string resource official_msg_uid);
     * 0 when none is configured.
     */
    public static long getOfficialMsgUid() {
        return LongParseUtil.parseLongSafe(BasicConfig.INSTANCE.getAppContext().getString(R.string.official_msg_uid));
    }
}
