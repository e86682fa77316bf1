/*
 * RoomCustomDialog calls leaveMic with its seat position when the user taps leave on their own
 * seat.
 */
package com.pelridor.selnerex.common.room.callback;

/**
 * 弹框下麦的回调接口
 */
public interface RoomDialogLeaveMicListener {

    void leaveMic(int index);
}
