package com.pelridor.selnerex.common.room.callback;

/**
 * 房间在线人数弹出框回调事件
 */
public interface RoomOnLineListener {

    /**
     * when online user be click the method will be call
     */
    void onLineUserClick(int position);

    /**
     * when the list of online people had changed
     */
    void refreshOnLineUser();


}
