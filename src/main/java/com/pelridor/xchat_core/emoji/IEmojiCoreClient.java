/*
 * Listener interface for emoji results. The METHOD_ constants hold the names of its methods, and
 * EmojiCoreImpl passes those strings to notifyClients to reach them.
 */
package com.pelridor.xchat_core.emoji;

import com.selnerex.base_core.coremanager.CoreClient;

import java.util.List;

public interface IEmojiCoreClient extends CoreClient {

    String METHOD_ON_REQUEST_EMOJI_LIST = "onRequestEmojiList";
    String METHOD_ON_REQUEST_EMOJI_LIST_FAIL = "onRequestEmojiListFail";
    String METHOD_ON_SEND_EMOJI = "onSendEmoji";
    String METHOD_ON_SEND_EMOJI_FAIL = "onSendEmojiFail";

    void onRequestEmojiList(List<EmojiInfo> emojiList);

    void onRequestEmojiListFail();

    void onSendEmoji(int faceId, long picUid);

    void onSendEmojiFail();
}
