package com.netease.nim.uikit.session.helper;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

/**
 * The text of a group notice (who came in or went out).
 */
public class TeamNotificationHelper {

    /** The notice as a sentence; empty for notices the kit does not describe. */
    public static String getTeamNotificationText(String sessionId, String fromAccount, NotificationAttachment attachment) {
        Context c = NimUIKit.getContext();
        if (c == null || !(attachment instanceof ChatRoomNotificationAttachment)) {
            return "";
        }
        ChatRoomNotificationAttachment a = (ChatRoomNotificationAttachment) attachment;
        String who = a.getTargetNicks() == null ? fromAccount : TextUtils.join(", ", a.getTargetNicks());
        if (a.getType() != NotificationType.ChatRoomMemberIn && a.getType() != NotificationType.ChatRoomMemberExit) {
            return "";
        }
        return c.getString(a.getType() == NotificationType.ChatRoomMemberIn ? R.string.nim_notice_member_in
                : R.string.nim_notice_member_out, who);
    }
}
