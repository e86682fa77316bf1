/*
 * Base RTC engine contract: init with a Context returns an engine, enterRoom returns an Int code,
 * and exitRoom does nothing unless overridden.
 */
package com.live.allo.rtc.interfaces

import android.content.Context

import com.live.allo.rtc.RoomParams

interface IEngine {
    /**
     * 进入房间
     *
     * @param params：enterRoom参数
     */
    fun enterRoom(params: RoomParams): Int

    /**
     * 离开房间
     */
    fun exitRoom() {}

    /**
     * 初始化RTCEngine
     */
    fun init(context: Context): IEngine

    fun muteLocalAudio(mute: Boolean): Unit
}
