/*
 * Four logging detail levels, ordered from no output up to the request body.
 */
package com.pelridor.selnerex.libcommon.net.rxnet.logging

enum class Level {
    /**
     * 不打印log
     */
    NONE,
    /**
     * 只打印请求首行
     */
    BASIC,
    /**
     * 打印请求头
     */
    HEADERS,
    /**
     * 打印请求体
     */
    BODY
}
