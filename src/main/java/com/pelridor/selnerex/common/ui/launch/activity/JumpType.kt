/*
 * Source-only annotation whose companion holds the integer codes that PushHelper compares with a
 * push payload's skiptype field to pick a destination screen; any code not listed here falls back
 * to the main screen.
 */
package com.pelridor.selnerex.common.ui.launch.activity

/**
 * 跳转类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class JumpType {
    companion object{
        /**
         * 主页
         */
        const val MAIN = 1

        /**
         * 房间
         */
        const val ROOM = 2

        /**
         * H5
         */
        const val H5 = 3

        /**
         * 会话窗口
         */
        const val P2P = 4

        /**
         * 粉丝
         */
        const val FANS = 5

        /**
         * 关注列表
         */
        const val FOLLOWING = 6

        /**
         * 徽章列表
         */
        const val BADGE = 7

        /**
         * 密聊
         */
        const val OVO = 8
    }
}
