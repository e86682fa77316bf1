/*
 * Declares the emoji service: fetching and looking up the catalogue, queuing received chat-room
 * emoji for announcement, sending an emoji to a room, and playing a gif either once or for a set
 * time.
 */
package com.pelridor.xchat_core.emoji;

import android.widget.ImageView;

import androidx.core.util.Consumer;

import com.selnerex.base_core.coremanager.ICore;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

public interface IEmojiCore extends ICore {

    void getEmojiList();

    EmojiItem findEmojiItemByFaceId(String faceId);

    void onReceiveChatRoomMessages(List<ChatRoomMessage> messages);

    void playGif(ImageView iv, String url, Consumer<Boolean>call);

    void requestEmojiInfos();

    void sendEmoji(String faceId, long roomUid);

    /**
     * time is in milliseconds; zero or less plays the gif once.
     */
    void playGif(ImageView iv, String url, long time, Consumer<Boolean> call);
}
