/*
 * Three event holders for the lover room: a CP relation change that carries the CP id, and the
 * success and the failure of a paged request for room members, which carry the member list or an
 * error message. Each holds one final value that is set in its constructor and only read after
 * that.
 */
package com.pelridor.xchat_core.room.weekcp;

import com.pelridor.xchat_core.room.bean.OnlineChatMember;

import java.util.List;

/**
 * 情侣房事件
 */
public class RoomLoverEvent {

    /**
     * CP 关系变化
     */
    public static class OnCpStateChange {
        private final String cpId;

        public OnCpStateChange(String cpId) {
            this.cpId = cpId;
        }

        public String getCpId() {
            return cpId;
        }
    }

    /**
     * 分页请求房间成员成功
     */
    public static class OnRequestSuccess {
        /**
         * The list reference is kept exactly as passed, so later changes made by the sender show
         * up here too.
         */
        private final List<OnlineChatMember> onlineChatMembers;

        public OnRequestSuccess(List<OnlineChatMember> onlineChatMembers) {
            this.onlineChatMembers = onlineChatMembers;
        }

        public List<OnlineChatMember> getOnlineChatMembers() {
            return onlineChatMembers;
        }
    }

    /**
     * 分页请求房间成员失败
     */
    public static class OnRequestFailure {
        private final String message;

        public OnRequestFailure(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
