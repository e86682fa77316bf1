package com.pelridor.selnerex.common.ui.me.user;

/**
 * Asks every playing profile voice card (UserInfoAudioIdentifyView) to stop and let go of its
 * player.
 */
public class StopAudioEvent {
}
