package com.live.allo.rtc.interfaces

import android.os.Bundle

/**
 * rtc 对外的接口
 *
 */
interface IRTCEventListener {

    /**
     * 进入房间成功
     */
    fun enterRoomSuc()

    /**
     * 退出房间
     *
     * @param errCode 错误码
     */
    fun exitRoom(errCode: Int)

    /**
     * 其他人进入房间
     *
     * @param userID 用户ID
     */
    fun onRemoteUserEnterRoom(userID: String?) {}

    /**
     * 其他人离开房间
     *
     * @param userID 用户ID
     * @param reason 离开原因
     */
    fun onRemoteUserLeaveRoom(userID: String?, reason: Int) {}

    /**
     * 房间出现错误
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    fun onRoomError(errCode: Int, errMsg: String?, extInfo: Bundle?) {}

    /**
     * 接收到自定义消息
     *
     *
     * @param userID 用户ID
     * @param command 消息类型
     * @param message 消息内容
     */
    fun onRecvCustomCommand(userID: String?, command: String?, message: String?) {}

    /**
     * 检测到网络断开
     *
     */
    fun onConnectionLost() {}

    /**
     * Codes passed to exitRoom(errCode). All are negative and distinct. Only enterRoomSuc and
     * exitRoom must be implemented; the other callbacks default to doing nothing.
     */
    companion object {
        /**
         * 被踢出房间 关闭房间
         */

        const val EXIT_ROOM_KICK_OUT = -1

        /**
         * 登陆失败
         */
        const val EXIT_ROOM_LOGIN_FAIL = -2

        /**
         * 用户注销
         */
        const val EXIT_ROOM_LOGOUT = -3
    }
}
