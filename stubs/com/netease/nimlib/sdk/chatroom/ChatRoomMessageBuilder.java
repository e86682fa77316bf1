// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.chatroom;

import android.graphics.BitmapFactory;
import android.net.Uri;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.File;

/** Stand-in for the NetEase NIM SDK's ChatRoomMessageBuilder: makes chat room messages. */
public class ChatRoomMessageBuilder {

    private ChatRoomMessageBuilder() {
    }

    public static ChatRoomMessage createChatRoomCustomMessage(String roomId, MsgAttachment attachment) {
        ChatRoomMessage m = new ChatRoomMessage(roomId, MsgTypeEnum.custom);
        m.setAttachment(attachment);
        return m;
    }

    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        ChatRoomMessage m = new ChatRoomMessage(roomId, MsgTypeEnum.text);
        m.setContent(text);
        return m;
    }

    /** The picture stays in its file; its size is read from the file's header. */
    public static ChatRoomMessage createChatRoomImageMessage(String roomId, File file, String displayName) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), o);
        ChatRoomMessage m = new ChatRoomMessage(roomId, MsgTypeEnum.image);
        m.setAttachment(new ImageAttachment(Uri.fromFile(file).toString(), displayName, o.outWidth, o.outHeight));
        return m;
    }
}
