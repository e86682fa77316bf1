/*
 * Carries one chat message as a Serializable value. The constructor copies the session, type,
 * status, attachment, sender account, text and timestamp out of a NIM IMMessage. The caller
 * supplies the sender's nickname and avatar, which are taken from the arguments and not from the
 * IMMessage. After construction the object no longer reads the IMMessage, and every field can be
 * changed through the plain setters.
 */
package com.pelridor.xchat_core.im.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

public class UserMessage implements Serializable {

    private String sessionId;
    private SessionTypeEnum sessionType;
    private MsgTypeEnum msgType;
    private MsgStatusEnum status;
    /**
     * Java serialization of a UserMessage also writes this field, so the attachment's runtime
     * class must be Serializable, or writeObject throws NotSerializableException.
     */
    private MsgAttachment attachment;
    private String fromAccount;
    private String fromNick;
    private String fromAvatar;
    private String content;
    /**
     * Copied from imMsg.getTime(); it stays 0 when the message was built empty or through the
     * no-argument constructor.
     */
    private long time;

    /**
     * A null imMsg gives an empty message. The early return also skips fromNick and fromAvatar, so
     * they stay null even when they are passed in.
     */
    public UserMessage(@Nullable IMMessage imMsg, String fromNick, String fromAvatar) {
        if (imMsg == null) return;
        sessionId = imMsg.getSessionId();
        sessionType = imMsg.getSessionType();
        msgType = imMsg.getMsgType();
        status = imMsg.getStatus();
        attachment = imMsg.getAttachment();
        fromAccount = imMsg.getFromAccount();
        content = imMsg.getContent();
        time = imMsg.getTime();
        this.fromNick = fromNick;
        this.fromAvatar = fromAvatar;
    }

    /**
     * Leaves every reference field null and time 0; values are then filled in through the setters.
     */
    public UserMessage() {
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public String getContent() {
        return content;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public String getFromNick() {
        return fromNick;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public MsgStatusEnum getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    public void setMsgType(MsgTypeEnum msgType) {
        this.msgType = msgType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }

    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @NonNull
    @Override
    public String toString() {
        // Strings are printed inside single quotes, while the enums, the attachment and time are
        // printed without them. A null string field prints as the text null inside the quotes,
        // e.g. sessionId='null'.
        return "UserMessage{"
                + "sessionId='" + sessionId + '\''
                + ", sessionType=" + sessionType
                + ", msgType=" + msgType
                + ", status=" + status
                + ", attachment=" + attachment
                + ", fromAccount='" + fromAccount + '\''
                + ", fromNick='" + fromNick + '\''
                + ", fromAvatar='" + fromAvatar + '\''
                + ", content='" + content + '\''
                + ", time=" + time
                + '}';
    }
}
