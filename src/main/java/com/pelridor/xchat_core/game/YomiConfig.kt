/*
 * Bundles user, room and game settings, mapped to JSON keys by Gson, as mutable strings that
 * default to empty.
 */
package com.pelridor.xchat_core.game

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor, and Gson keeps these
 * empty defaults for missing keys.
 */
data class YomiConfig(
        /**
         * 当前用户ID
         */
        @SerializedName("userId")
        var userId: String = "",

        /**
         * 用户头像，不可为空
         */
        @SerializedName("headURL")
        var headURL: String = "",

        @SerializedName("code")
        var code: String = "",

        /**
         * 游戏模式
         */
        @SerializedName("gameMode")
        var gameMode: String = "",

        /**
         * 游戏语言
         */
        @SerializedName("language")
        var language: String = "",

        @SerializedName("currencyIcon")
        var currencyIcon: String = "",

        @SerializedName("merchantId")
        var merchantId: String = "",

        @SerializedName("platform")
        var platform: String = "",

        /**
         * 房间id
         */
        @SerializedName("roomId")
        var roomId: String = ""
)
