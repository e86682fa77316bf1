package com.pelridor.xchat_core.room.weekcp.week;

public class RoomWeekCpEvent {
}
