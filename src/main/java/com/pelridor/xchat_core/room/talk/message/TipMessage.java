/*
 * Holds one text line shown on the room's public screen as a tip, and reports the fixed talk type
 * 1001 from getRoomTalkType so it can be told apart from other room messages.
 */
package com.pelridor.xchat_core.room.talk.message;

import androidx.annotation.NonNull;

/**
 * <p> 房间公屏提示消息(如进房欢迎语) </p>
 */
public class TipMessage extends CommonMessage {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getRoomTalkType() {
        return 1001;
    }

    @NonNull
    @Override
    public String toString() {
        // Only the inherited mLocalId and content are printed; a null content prints as the word
        // null.
        return "TipMessage{" +
                "mLocalId='" + mLocalId + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
