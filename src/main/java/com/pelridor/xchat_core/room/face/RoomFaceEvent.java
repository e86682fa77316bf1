/*
 * Wraps received faces in an event object; OnReceiveFace keeps the given list itself, not a copy,
 * and returns that same list.
 */
package com.pelridor.xchat_core.room.face;

import java.util.List;

public class RoomFaceEvent {
    public static class OnReceiveFace {
        private List<FaceReceiveInfo> mReceiveInfos;

        public OnReceiveFace(List<FaceReceiveInfo> receiveInfos) {
            mReceiveInfos = receiveInfos;
        }

        public List<FaceReceiveInfo> getReceiveInfos() {
            return mReceiveInfos;
        }
    }
}
