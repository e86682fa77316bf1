/*
 * Groups the game language codes and the test and release game IDs for two providers as
 * compile-time constants.
 */
package com.pelridor.xchat_core.game

class GameConfig {

    companion object {
        /**
         * YomiMix语言，固定字段
         */
        const val YOMI_LANGUAGE_EN = "1" //英文
        const val YOMI_LANGUAGE_AR = "2" //阿语

        /**
         * 微赢游戏ID
         */
        const val YOMI_TEST_ID = "YOMI_TEST_ID_PLACEHOLDER" //测试环境游戏ID
        const val YOMI_RELEASE_ID = "YOMI_RELEASE_ID_PLACEHOLDER" //正式环境游戏ID

        /**
         * 百顺游戏ID
         */
        const val BAISHUN_TEST_ID = 0L //测试
        const val BAISHUN_RELEASE_ID = 0L //正式
    }

}
