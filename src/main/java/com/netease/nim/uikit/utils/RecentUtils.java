/*
 * Builds the short preview text for a recent conversation from a message's type, content and
 * attachment. Text messages return their content and media types return a bracketed localized
 * label. Tip messages use the content of the stored message with the given uuid, and notifications
 * are delegated to TeamNotificationHelper. Custom messages are classified by the "first" field of
 * the attachment's JSON. The shorter overload returns tip content directly and passes everything
 * else on with a null uuid.
 */
package com.netease.nim.uikit.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.helper.TeamNotificationHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近联系人(会话)工具类
 */

public class RecentUtils {

    /**
     * 根据会话的内容获取简短的描述
     *
     * @param context
     * @param uuid    提醒类消息时查询的消息uuid
     * @param msgType 消息类型
     * @param content 文本消息的显示内容
     * @return 简述
     */
    public static String getBriefMessage(Context context, String uuid, String account, String fromAccount,
                                         MsgTypeEnum msgType, String content, MsgAttachment attachment) {
        // A null context gives a null brief before any type is examined, so callers must handle
        // null.
        if (context == null) {
            return null;
        }
        String briefInfo;

        switch (msgType) {
            case text:
                briefInfo = content;
                break;
            case image:
                briefInfo = getDefContent(context, R.string.picture);
                break;
            case video:
                briefInfo = getDefContent(context, R.string.video);
                break;
            case audio:
                briefInfo = getDefContent(context, R.string.audio);
                break;
            case location:
                briefInfo = getDefContent(context, R.string.location);
                break;
            case file:
                briefInfo = getDefContent(context, R.string.file);
                break;
            case tip:
                // Looks up the stored message with this uuid and uses its content. If none is
                // found, the brief is an empty string rather than null.
                List<String> uuids = new ArrayList<>();
                uuids.add(uuid);
                List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (messages != null && messages.size() > 0) {
                    briefInfo = messages.get(0).getContent();
                } else {
                    briefInfo = "";
                }
                break;
            case notification:
                // The cast assumes notification messages always carry a NotificationAttachment.
                briefInfo = TeamNotificationHelper.getTeamNotificationText(account,fromAccount, (NotificationAttachment) attachment);
                break;
            // avchat falls through and shares the robot label.
            case avchat:
            case robot:
                briefInfo = getDefContent(context, R.string.robotMessage);
                break;
            case custom:
                // A missing attachment, or JSON without a "first" key, yields a null brief rather
                // than the unknown-message label.
                JSONObject json = attachment == null ? null : JSON.parseObject(attachment.toJson(false));
                if (json != null && json.containsKey("first")) {
                    // For example, an attachment serializing to {"first":1005} gives "[" + the
                    // room string + "]". Codes 3, 1008 and 1012 all give the gift label.
                    switch (json.getIntValue("first")) {
                        case 3:
                        case 1008:
                        case 1012:
                            briefInfo = getDefContent(context, R.string.gift);
                            break;
                        case 1005:
                            briefInfo = getDefContent(context, R.string.room);
                            break;
                        default:
                            briefInfo = getDefContent(context, R.string.unknownMessage);
                            break;

                    }
                } else {
                    briefInfo = null;
                }
                break;
            default:
                briefInfo = getDefContent(context, R.string.unknownMessage);
                break;
        }
        return briefInfo;
    }

    private static String getDefContent(Context context, int id) {
        // Wraps the localized string in square brackets. The context null check here never fires
        // from getBriefMessage, which has already returned on a null context.
        return context == null ? null : "[" + context.getString(id) + "]";
    }

    public static String getBriefMessage(Context context, String account, String fromAccount,
                                         MsgTypeEnum msgType, String content, MsgAttachment attachment) {
        // A tip with a context returns its content as given, skipping the uuid lookup. A tip with
        // a null context reaches the longer overload, which returns null before the null uuid is
        // ever used.
        if (msgType == MsgTypeEnum.tip && context != null) {
            return content;
        }
        return getBriefMessage(context, null, account, fromAccount, msgType, content, attachment);
    }

}
