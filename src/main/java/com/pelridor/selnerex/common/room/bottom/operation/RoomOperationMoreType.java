/*
 * Integer codes for the entries of a room's "more" operations menu, numbered consecutively from 1
 * to 8.
 */
package com.pelridor.selnerex.common.room.bottom.operation;

public class RoomOperationMoreType {
    /**
     * 房间设置
     */
    public static final int ROOM_OPERATION_MORE_SETTING   = 1;
    /**
     * Each code must stay distinct from the others, and the next free value is 9.
     */
    public static final int ROOM_OPERATION_MORE_PK = 2;
    public static final int ROOM_OPERATION_MORE_SCREEN = 3;
    public static final int ROOM_OPERATION_MORE_GIFT = 4;

    /**
     * 幸运转盘
     */
    public static final int ROOM_OPERATION_MORE_WHEEL = 5;

    /**
     * 房间音乐
     */
    public static final int ROOM_OPERATION_MORE_MUSIC = 6;

    /**
     * 求问
     */
    public static final int ROOM_OPERATION_MORE_QUESTION = 7;


    /**
     * 举报
     */
    public static final int ROOM_OPERATION_MORE_REPORT = 8;
}
