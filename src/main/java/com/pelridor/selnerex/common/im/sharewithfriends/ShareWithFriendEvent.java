/*
 * Groups small message types as static nested classes, so each can be created without an outer
 * instance. Four of them carry one boolean that is fixed at construction and has no setter.
 * SendInviteFailure, SendInviteSuccess and SendInvitePartSuccess carry nothing, so only their
 * class tells a receiver which outcome happened.
 */
package com.pelridor.selnerex.common.im.sharewithfriends;

public class ShareWithFriendEvent {

    public static class NotifyP2pSelectTextEvent {
        private boolean isSelectAll;

        public NotifyP2pSelectTextEvent(boolean isSelectAll) {
            this.isSelectAll = isSelectAll;
        }

        public boolean isSelectAll() {
            return isSelectAll;
        }
    }

    public static class SendInviteFailure {
    }

    public static class SendInviteSuccess {
    }

    public static class NotifyFriendSelectTextEvent {
        private boolean isSelectAll;

        public NotifyFriendSelectTextEvent(boolean isSelectAll) {
            this.isSelectAll = isSelectAll;
        }

        public boolean isSelectAll() {
            return isSelectAll;
        }
    }

    /**
     * Carries a visibility flag rather than a selection flag; isVisible returns exactly what the
     * constructor received.
     */
    public static class SelectAllVisible {
        private boolean isVisible;

        public SelectAllVisible(boolean isVisible) {
            this.isVisible = isVisible;
        }

        public boolean isVisible() {
            return isVisible;
        }
    }

    public static class SelectAllEvent {
        private boolean isSelectAll;

        public SelectAllEvent(boolean isSelectAll) {
            this.isSelectAll = isSelectAll;
        }

        public boolean isSelectAll() {
            return isSelectAll;
        }
    }



    public static class SendInvitePartSuccess {

    }
}
