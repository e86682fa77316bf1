/*
 * Base chat-room talk item that wraps a NetEase ChatRoomMessage together with a local id built
 * from the creation time in milliseconds. Subclasses override getRoomTalkType to report their own
 * type code, and some shift the local id or add fields. checkSensitiveWord rewrites the wrapped
 * content in place, so it only has an effect after setChatRoomMessage has stored a message.
 */
package com.pelridor.xchat_core.room.talk.message;

import android.text.TextUtils;

import com.selnerex.base_core.coremanager.CoreManager;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.VersionsCore;

import com.pelridor.xchat_core.room.talk.TalkMessage2;

public class CommonMessage implements TalkMessage2 {

    protected ChatRoomMessage mChatRoomMessage;
    protected String mLocalId;

    public CommonMessage() {
        // The id is the millisecond timestamp as a decimal string, so two items built in the same
        // millisecond get the same id.
        setLocalId(System.currentTimeMillis() + "");
    }

    @Override
    public int getRoomTalkType() {
        return 1010;
    }

    public void checkSensitiveWord() {
        //过滤他人消息中的敏感词，自己发的消息不处理
        if (mChatRoomMessage == null
                ||
                TextUtils.equals(mChatRoomMessage.getFromAccount(), CoreManager.getCore(IAuthCore.class).getCurrentUid() + "")
        ) {
            return;
        }
        // Null or empty content is written back unchanged; any other content is replaced by the
        // result of VersionsCore's checkSensitiveWord.
        String content = mChatRoomMessage.getContent();
        mChatRoomMessage.setContent(TextUtils.isEmpty(content) ? content : CoreManager.getCore(VersionsCore.class).checkSensitiveWord(content));
        // Storing through the setter lets subclass overrides, such as EmojiMessage's own field,
        // pick up the same message object.
        setChatRoomMessage(mChatRoomMessage);
    }


    public ChatRoomMessage getChatRoomMessage() {
        return mChatRoomMessage;
    }

    @Override
    public String getLocalId() {
        return mLocalId;
    }

    public void setChatRoomMessage(ChatRoomMessage chatRoomMessage) {
        mChatRoomMessage = chatRoomMessage;
    }

    public void setLocalId(String localId) {
        mLocalId = localId;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "mChatRoomMessage=" + mChatRoomMessage +
                ", mLocalId='" + mLocalId + '\'' +
                '}';
    }
}
