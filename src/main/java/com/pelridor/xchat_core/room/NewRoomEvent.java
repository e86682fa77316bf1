/*
 * Groups room-status signals as nested classes that either carry no fields or carry a single
 * value. The empty ones carry meaning by their type alone. The others take their value once in the
 * constructor and expose it through a getter with no setter.
 */
package com.pelridor.xchat_core.room;

/**
 * 房间功能优化模块的标志事件
 *
 */

public class NewRoomEvent {

    public static class OnNetworkChange {

    }


    @Deprecated
    public static class OnCheckEnterRoomStatus {

    }

    public static class OnErrorExitRoom {

    }


    public static class OnExitRoom {
        /**
         * Held exactly as given, so a null account is stored and later returned unchanged by
         * getAccount.
         */
        private String mAccount;

        public OnExitRoom(String account) {
            mAccount = account;
        }

        public String getAccount() {
            return mAccount;
        }
    }

    public static class OnCheckRoomStatus {
        private long mUid;

        public OnCheckRoomStatus(long uid) {
            mUid = uid;
        }

        public long getUid() {
            return mUid;
        }
    }

    @Deprecated
    public static class OnRoomOnlineNumberChange {
        private int mCount;

        public OnRoomOnlineNumberChange(int count) {
            mCount = count;
        }

        public int getCount() {
            return mCount;
        }
    }

    public static class OnGetRoomOwnerInfoSuccess {

    }

    public static class OnEnterRoomSuccess{

    }

}
