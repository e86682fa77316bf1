/*
 * Lets listeners for input-panel expand and collapse requests be registered and removed.
 */
package com.pelridor.xchat_core.input

interface InputHandler {

    fun addInputHandlerListener(listener: InputHandlerListener)

    fun removeInputHandlerListener(listener: InputHandlerListener)

}
