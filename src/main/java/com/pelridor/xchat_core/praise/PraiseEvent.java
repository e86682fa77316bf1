package com.pelridor.xchat_core.praise;

/**
 * Events (EventBus) of following users ("praise").
 */
public class PraiseEvent {

    /**
     * The user follows uid now (attention true) or not; checkAttention marks the answer to an
     * "is followed?" check rather than a follow just made.
     */
    public static class OnAttentionSuccess {
        private final long uid;
        private final boolean attention;
        private final boolean checkAttention;

        public OnAttentionSuccess(long uid, boolean attention, boolean checkAttention) {
            this.uid = uid;
            this.attention = attention;
            this.checkAttention = checkAttention;
        }

        public long getUid() {
            return uid;
        }

        public boolean isAttention() {
            return attention;
        }

        public boolean isCheckAttention() {
            return checkAttention;
        }
    }

    /** The user stopped following uid. */
    public static class OnAttentionCancel {
        private final long uid;

        public OnAttentionCancel(long uid) {
            this.uid = uid;
        }

        public long getUid() {
            return uid;
        }

        @Override
        public String toString() {
            return "OnAttentionCancel{uid=" + uid + "}";
        }
    }

    /** Following or unfollowing failed; message says why. */
    public static class OnAttentionFailed {
        private final String message;

        public OnAttentionFailed(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return "OnAttentionFailed{message=" + message + "}";
        }
    }

    /** uid was put on the user's black list (and so is no longer followed). */
    public static class OnAddToBlack {
        private final long uid;

        public OnAddToBlack(long uid) {
            this.uid = uid;
        }

        public long getUid() {
            return uid;
        }
    }
}
