package com.netease.nim.uikit.recent;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Finds group messages that @-mention their reader.
 */
public class TeamMemberAitHelper {

    /** A received group text that names someone with "@". */
    public static boolean isAitMessage(IMMessage message) {
        return message != null && message.getSessionType() == SessionTypeEnum.Team
                && message.getDirect() == MsgDirectionEnum.In && message.getMsgType() == MsgTypeEnum.text
                && message.getContent() != null && message.getContent().contains("@");
    }
}
