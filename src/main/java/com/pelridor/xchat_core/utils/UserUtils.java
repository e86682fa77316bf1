/*
 * Shortens nicknames for display, turning null or empty into "".
 */
package com.pelridor.xchat_core.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserUtils {
    @NonNull
    public static String formatNick(@Nullable String nick) {
        return formatNick(nick, 12, 8);
    }

    @NonNull
    public static String formatNick(@Nullable String nick, int maxLen, int formatLen) {
        if (nick == null || TextUtils.isEmpty(nick)) return "";
        // With the defaults a 13-character nick keeps its first 8 characters plus the ellipsis,
        // placed first under right-to-left layout; 12 characters are returned whole.
        if (nick.length() > maxLen)
            return SystemUtils.isRtlLayout() ? "…" + nick.substring(0, formatLen) : nick.substring(0, formatLen) + "…";

        return nick;
    }

}
