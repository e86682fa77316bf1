// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.chatroom.model;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the NetEase NIM SDK's ChatRoomNotificationAttachment: who came in or went out, or
 * that the room was changed, with the extension the change was notified with.
 */
public class ChatRoomNotificationAttachment extends NotificationAttachment {

    private final NotificationType type;
    private final List<String> targets;
    private final List<String> targetNicks;
    private Map<String, Object> extension;

    public ChatRoomNotificationAttachment(NotificationType type, List<String> targets, List<String> targetNicks) {
        this.type = type;
        this.targets = targets;
        this.targetNicks = targetNicks;
    }

    public ChatRoomNotificationAttachment(NotificationType type, List<String> targets, List<String> targetNicks,
                                          Map<String, Object> extension) {
        this(type, targets, targetNicks);
        this.extension = extension;
    }

    public NotificationType getType() {
        return type;
    }

    public List<String> getTargets() {
        return targets;
    }

    public List<String> getTargetNicks() {
        return targetNicks;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        json.put("type", type.name());
        json.put("targets", targets);
        json.put("targetNicks", targetNicks);
        json.put("extension", extension);
        return json.toJSONString();
    }
}
