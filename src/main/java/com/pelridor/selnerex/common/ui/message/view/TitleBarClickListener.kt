/*
 * Callback set for NimTitleBar; each method receives the clicked view, and one interface method
 * exists per clickable element.
 */
package com.pelridor.selnerex.common.ui.message.view

import android.view.View

interface TitleBarClickListener {
    /**
     * 点击自己头像
     */
    fun onSelfAvatar(imageView: View)

    /**
     * 点击对方头像
     */
    fun onOtherAvatar(imageView: View)

    /**
     * 点击Level标签
     */
    fun onImageLevel(imageView: View)

    /**
     * 点击Level文字标签
     */
    fun onTextLevel(textView: View)

    /**
     * 点击返回
     */
    fun onBack(view: View)
}
