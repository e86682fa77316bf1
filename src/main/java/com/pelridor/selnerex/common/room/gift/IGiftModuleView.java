/*
 * Declares a single view callback that receives one URL string.
 */
package com.pelridor.selnerex.common.room.gift;

public interface IGiftModuleView {
    //进入房间 车显示
    void showIntoRoomCar(String url);
}
