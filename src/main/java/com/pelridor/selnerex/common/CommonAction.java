package com.pelridor.selnerex.common;

import android.graphics.Point;

/**
 * Event-bus events shared by the main tabs and the room screens.
 */
public class CommonAction {

    /** Whether the "more" entry should show its red dot (unread messages). */
    public static class OnShowRedPoint {
        private final boolean show;

        public OnShowRedPoint(boolean show) {
            this.show = show;
        }

        public boolean isShow() {
            return show;
        }
    }

    /** Where on screen the room owner's seat is (for effects that fly to it). */
    public static class RoomOwnerPointAction {
        private final Point point;

        public RoomOwnerPointAction(Point point) {
            this.point = point;
        }

        public Point getPoint() {
            return point;
        }
    }
}
