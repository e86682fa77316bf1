/*
 * Declares the two callbacks used to expand and collapse the input panel.
 */
package com.pelridor.xchat_core.input

interface InputHandlerListener {

    /**
     * 展开输入框面板
     * */
    fun onInputPanelExpand()

    /**
     * 请求收起输入框面板
     * */
    fun shouldCollapseInputPanel()

}
