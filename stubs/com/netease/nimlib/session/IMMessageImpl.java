// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the NetEase NIM SDK's IMMessageImpl: the message object the local IM builds,
 * stores and delivers. The attachment object does not travel when the message is serialised
 * (a notification's extra); its JSON text does.
 */
public class IMMessageImpl implements IMMessage {

    private static final AtomicLong SERVER_IDS = new AtomicLong(System.currentTimeMillis());

    private String uuid = UUID.randomUUID().toString();
    private long serverId;
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private String sessionId;
    private SessionTypeEnum sessionType;
    private MsgTypeEnum msgType;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private String fromAccount;
    private String fromNick;
    private String content;
    private long time = System.currentTimeMillis();
    private transient MsgAttachment attachment;
    private String attachStr;
    private CustomMessageConfig config;
    private Map<String, Object> remoteExtension;
    private Map<String, Object> localExtension;
    private String pushContent;
    private Map<String, Object> pushPayload;

    public IMMessageImpl(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
    }

    /** A copy of the message as another account's store keeps it. */
    public IMMessageImpl copyFor(String sessionId, MsgAttachment attachment) {
        IMMessageImpl copy = blank(sessionId);
        copy.uuid = uuid;
        copy.serverId = serverId;
        copy.direct = direct;
        copy.status = status;
        copy.fromAccount = fromAccount;
        copy.fromNick = fromNick;
        copy.content = content;
        copy.time = time;
        copy.attachment = attachment;
        copy.attachStr = getAttachStr();
        copy.config = config;
        copy.remoteExtension = remoteExtension;
        copy.pushContent = pushContent;
        copy.pushPayload = pushPayload;
        return copy;
    }

    /** An empty message of the same kind, for copyFor. */
    protected IMMessageImpl blank(String sessionId) {
        return new IMMessageImpl(sessionId, sessionType, msgType);
    }

    public static String toStringSimple(IMMessage m) {
        return m == null ? "null" : "IMMessage{uuid=" + m.getUuid() + ", session=" + m.getSessionId()
                + "/" + m.getSessionType() + ", from=" + m.getFromAccount() + ", type=" + m.getMsgType()
                + ", status=" + m.getStatus() + ", time=" + m.getTime() + "}";
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public long getServerId() {
        return serverId;
    }

    /** Gives the message its IM-wide id when it is sent. */
    public void assignServerId() {
        if (serverId == 0) {
            // The id comes from one process-wide counter that starts at the clock's milliseconds
            // when the class loads and rises by one for each message that gets an id, and the
            // check for 0 keeps the id of a message sent again; in the NIM SDK the server id is
            // given by the NetEase server, not made in the client.
            serverId = SERVER_IDS.incrementAndGet();
        }
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    public void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
        this.attachStr = null;
    }

    @Override
    public String getAttachStr() {
        return attachment != null ? attachment.toJson(false) : attachStr;
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        attachStr = getAttachStr();
        out.defaultWriteObject();
    }

    @Override
    public CustomMessageConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    @Override
    public void setLocalExtension(Map<String, Object> localExtension) {
        this.localExtension = localExtension;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }

    @Override
    public void setPushPayload(Map<String, Object> pushPayload) {
        this.pushPayload = pushPayload;
    }

    @Override
    public boolean isTheSame(IMMessage other) {
        return other != null && uuid.equals(other.getUuid());
    }

    @Override
    public String toString() {
        return toStringSimple(this);
    }
}
