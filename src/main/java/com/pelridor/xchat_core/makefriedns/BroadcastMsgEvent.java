package com.pelridor.xchat_core.makefriedns;

import com.pelridor.xchat_core.im.custom.bean.FriendsBroadcastAttachment;

import java.util.List;

/**
 * Events (EventBus) of the make-friends broadcast (public shout-out) messages.
 */
public class BroadcastMsgEvent {

    /** The broadcast send dialog opened (its cool-down is fetched). */
    public static class OnBroadcastSendDialogOpen {
    }

    /** The broadcast send dialog sent a message. */
    public static class OnBroadcastSendDialogSend {
    }

    /** Seconds left before the next broadcast may be sent. */
    public static class OnMsgSendCD {
        private final int cd;

        public OnMsgSendCD(int cd) {
            this.cd = cd;
        }

        public int getCd() {
            return cd;
        }
    }

    /** New broadcast messages arrived. */
    public static class OnReceiveNewMsg {
        private final List<FriendsBroadcastAttachment> messages;

        public OnReceiveNewMsg(List<FriendsBroadcastAttachment> messages) {
            this.messages = messages;
        }

        public List<FriendsBroadcastAttachment> getMessages() {
            return messages;
        }
    }
}
