/*
 * Event that carries the unparsed server reply of a week-CP heart check as one string.
 */
package com.pelridor.xchat_core.room.weekcp.week;

/**
 * 房间周CP事件
 */
public class RoomWeekCpEvent {

    /**
     * 检查心动值的结果，response 为服务器返回的原始内容
     */
    public static class OnCheckCpHeart {
        /**
         * Set once in the constructor and never changed.
         */
        private final String response;

        public OnCheckCpHeart(String response) {
            this.response = response;
        }

        public String getResponse() {
            return response;
        }
    }
}
