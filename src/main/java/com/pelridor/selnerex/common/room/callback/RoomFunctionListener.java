/*
 * Callbacks for the room layout's admin, settings, unfollow and exit buttons; none of them takes
 * an argument.
 */
package com.pelridor.selnerex.common.room.callback;

/**
 * 房间布局里面的功能按钮的点击功能接口
 */
public interface RoomFunctionListener {


    void roomAdmin();

    /**
     * 房间设置
     */
    void roomSetting();

    void roomUnFollow();

    void roomExit();
}
