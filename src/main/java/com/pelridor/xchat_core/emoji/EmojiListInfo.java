/*
 * Serializable wrapper around the whole emoji catalogue; EmojiCoreImpl reads it from and saves it
 * to DemoCache in this form. The list may be null, for example after requestEmojiInfos clears it.
 */
package com.pelridor.xchat_core.emoji;

import androidx.annotation.NonNull;

import com.dalvenix.core.util.DontProguardClass;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

@DontProguardClass
public class EmojiListInfo implements Serializable {

    private List<EmojiInfo> emojiList;

    public List<EmojiInfo> getEmojiList() {
        return emojiList;
    }

    public void setEmojiList(List<EmojiInfo> emojiList) {
        this.emojiList = emojiList;
    }

    @NonNull
    @Override
    public String toString() {
        // A null list prints as null instead of failing on toArray.
        return "EmojiListInfo{" +
                "emojiList=" + (emojiList == null ? null : Arrays.toString(emojiList.toArray())) +
                '}';
    }
}
