/*
 * Defines two integer page-role constants, ANCHOR = 1 and AUDIENCE = 2, under a source-only
 * annotation.
 */
package com.live.allo.rtc.constants

/**
 * 用户角色
 *
 */
@Retention(AnnotationRetention.SOURCE)
annotation class UserRole {
    companion object {
        /**
         * page 页面是主播类型
         */
        const val ANCHOR = 1

        /**
         * 页面是观众类型
         */
        const val AUDIENCE = 2
    }
}
