package com.pelridor.xchat_core.home.bean;

/**
 * 按类型分页的房间列表(RoomInfoResult2 的数据)
 */
public class TypeRoomListBean {
}
