/*
 * Groups small event payload types as static nested classes. Marker events carry no fields. The
 * others take their values in the constructor and expose them only through getters.
 */
package com.pelridor.xchat_core.common;

/**
 * 通用事件
 */
public class CommonEvent {

    public static class OnRoomLeave {
    }

    public static class OnChairKicout {
    }

    /**
     * Carries the kicked player's id and a message string. Both are fixed at construction because
     * no setters exist.
     */
    public static class OnMemberKicked {
        private long mPlayerId;
        private String mMsg;

        public OnMemberKicked(long playerId, String msg) {
            mPlayerId = playerId;
            mMsg = msg;
        }

        public String getMsg() {
            return mMsg;
        }

        public long getPlayerId() {
            return mPlayerId;
        }
    }


    public static class OnSitChair {
    }

    /**
     * Records the on-chair state passed by whoever raises the event.
     */
    public static class OnLeaveChair {
        private boolean mIsOnChair;

        public OnLeaveChair(boolean isOnChair) {
            mIsOnChair = isOnChair;
        }

        public boolean isOnChair() {
            return mIsOnChair;
        }
    }

    /**
     * Unlike OnLeaveChair, its flag is declared final.
     */
    public static class OnEnterRoomSuccess {
        private final boolean mIsOnChair;

        public OnEnterRoomSuccess(boolean isOnChair) {
            mIsOnChair = isOnChair;
        }

        public boolean isOnChair() {
            return mIsOnChair;
        }
    }
}
