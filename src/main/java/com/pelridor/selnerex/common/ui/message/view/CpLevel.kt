/*
 * Holds one level's number, drawables, stroke colour and a mutable day count.
 */
package com.pelridor.selnerex.common.ui.message.view

data class CpLevel(
        val level:Int,
        val bgSrc:Int,
        val heartSrc:Int,
        val strokedColor:Int,
        var days:Int = 0,
)
