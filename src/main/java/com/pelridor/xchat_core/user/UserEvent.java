package com.pelridor.xchat_core.user;

import com.pelridor.xchat_core.auth.AuthBindInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;

/**
 * Events (EventBus) about users and the user's account bindings.
 */
public class UserEvent {

    /** A user's profile was fetched or changed. */
    public static class OnUserInfoUpdate {
        private final UserInfo userInfo;

        public OnUserInfoUpdate(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }

    /** An admin asked to see the actions for the user playerId in the room. */
    public static class OnAdminUserShow {
        private final long playerId;

        public OnAdminUserShow(long playerId) {
            this.playerId = playerId;
        }

        public long getPlayerId() {
            return playerId;
        }
    }

    /** Show the report view of the room. */
    public static class OnShowReportView {
    }

    /** The account bindings (phone, third parties) the server reported. */
    public static class OnBindInfo {
        private final AuthBindInfo bindInfo;

        public OnBindInfo(AuthBindInfo bindInfo) {
            this.bindInfo = bindInfo;
        }

        public AuthBindInfo getBindInfo() {
            return bindInfo;
        }
    }

    /** A third-party account of the given type was bound. */
    public static class OnBindState {
        private final int type;

        public OnBindState(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /** Binding an account failed; message says why. */
    public static class OnBindFailed {
        private final String message;

        public OnBindFailed(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
