package com.pelridor.selnerex.common.utils;

import com.pelridor.xchat_core.player.bean.MusicLocalInfo;

/**
 * The room music player's last played song, shared between the music list and the player panel.
 */
public class Constant {

    /** The song last started (shown by the player when the player core has none). */
    public static MusicLocalInfo info;

    /** Its index in the music list. */
    public static int current = -1;

    private Constant() {
    }
}
