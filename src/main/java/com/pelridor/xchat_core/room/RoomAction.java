/*
 * Collects room-action signals as static nested holder classes, one per action. Most take their
 * data only through the constructor and read it back through getters, so an instance is fixed
 * after creation, except where a field is left package-private. Classes with no fields are told
 * apart by type alone.
 */
package com.pelridor.xchat_core.room;

/**
 * 房间内各种操作的同一文件
 *
 */

public class RoomAction {

    public static class OnCloseRoomUI {

    }

    public static class OnShowShareView {

    }

    public static class OnShowGiftView {
        private long mPlayerId;

        public OnShowGiftView(long id) {
            mPlayerId = id;
        }

        public long getPlayerId() {
            return mPlayerId;
        }
    }

    public static class OnInvitePlayer {
        /**
         * The player id is kept as a String here, while OnShowGiftView keeps it as a long, so
         * callers handling both must convert between the two forms.
         */
        private String mPlayerId;

        public OnInvitePlayer(String id) {
            mPlayerId = id;
        }

        public String getPlayerId() {
            return mPlayerId;
        }
    }

    public static class OnChairStateChange {
        /**
         * Both fields are package-private, so code in the same package can still change them after
         * construction, unlike the private fields elsewhere.
         */
        String mPlayerId;
        boolean mIsSitDown;

        /**
         * Arguments come as flag then id, the reverse of the field order; swapping them will not
         * compile because the types differ.
         */
        public OnChairStateChange(boolean isSitDown, String playerId) {
            mIsSitDown = isSitDown;
            mPlayerId = playerId;
        }

        public String getPlayerId() {
            return mPlayerId;
        }

        public boolean isSitDown() {
            return mIsSitDown;
        }
    }

    public static class OnShowInputView {

    }

    public static class OnMusicClicked {

    }

    public static class OnShowCloseDialog {


    }

    public static class OnShowUserInfo {
        private long mUserId;

        public OnShowUserInfo(long userId) {
            mUserId = userId;
        }

        public long getUserId() {
            return mUserId;
        }
    }

    public static class OnShowOnlineDialog {

    }

    public static class OnShowButtonItem {
        private String mAccount;
        private String mName;

        public OnShowButtonItem(String account, String name) {
            mAccount = account;
            mName = name;
        }

        public String getAccount() {
            return mAccount;
        }

        public String getName() {
            return mName;
        }
    }

    public static class OnChairLongClick {
        /**
         * The position is stored with no bounds check, so a negative or out-of-range value reaches
         * whoever reads it unchanged.
         */
        private int mPosition;

        public OnChairLongClick(int position) {
            mPosition = position;
        }

        public int getPosition() {
            return mPosition;
        }
    }

    public static class OnShowRankDialog {

    }

    public static class OnLeaveRoom {

    }

    public static class OnOpenSettingPage {

    }

    public static class OnShowAdminView {
        private int mPosition;

        public OnShowAdminView(int position) {
            mPosition = position;
        }

        public int getPosition() {
            return mPosition;
        }
    }

    public static class OnUpdateChairView {

    }

    public static class OnEnterRoom {
        /**
         * This flag is package-private, so same-package code can overwrite it after construction.
         */
        boolean mIsSuccess;

        public OnEnterRoom(boolean isSuccess) {
            mIsSuccess = isSuccess;
        }

        public boolean isSuccess() {
            return mIsSuccess;
        }
    }

}
