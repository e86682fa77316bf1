package com.pelridor.selnerex.common;

/**
 * Event-bus events of the room screens.
 */
public class CommonConstant {

    /** Open the gift panel for a user of the room; cp = on the CP gift tab. */
    public static class OnShowGiftView {
        private final long playerId;
        private final boolean cp;

        public OnShowGiftView(long playerId, boolean cp) {
            this.playerId = playerId;
            this.cp = cp;
        }

        public long getPlayerId() {
            return playerId;
        }

        public boolean isCp() {
            return cp;
        }
    }
}
