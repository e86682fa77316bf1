/*
 * Callbacks that intercept sending text or a gift from an input.
 */
package com.pelridor.selnerex.common.ovo

/**
 *定义输入操作拦截
 * */
interface InputClickListener {
    fun onSendText(text:String?)
    fun onSendGift()
}
