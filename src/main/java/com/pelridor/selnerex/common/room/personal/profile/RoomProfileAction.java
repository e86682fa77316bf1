/*
 * Groups three empty, deprecated marker classes for the share, follow and music clicks on a room
 * profile; none carries data.
 */
package com.pelridor.selnerex.common.room.personal.profile;

public class RoomProfileAction {
    /** 点击分享 */
    @Deprecated
    public static class OnShareClicked {}

    /** 点击关注 */
    @Deprecated
    public static class OnAttentionClicked {}

    /** 点击音乐 */
    @Deprecated
    public static class OnMusicClicked {}
}
