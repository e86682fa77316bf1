/*
 * Numbers the chat item kinds from one counter in declaration order, so gift is 0, text 1 and
 * unknown 2.
 */
package com.pelridor.selnerex.common.ovo.model

interface ItemType {
    companion object {
        private var baseType = 0

        // # 送礼
        var TYPE_GIFT = baseType++

        // # 文本
        var TYPE_TEXT = baseType++

        // # 未知
        var TYPE_UNKNOWN = baseType++
    }
}
