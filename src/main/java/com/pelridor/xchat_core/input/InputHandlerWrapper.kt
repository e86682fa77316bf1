/*
 * Forwards each input-panel callback to every registered listener, holding the list's lock both
 * while the list changes and while callbacks run.
 */
package com.pelridor.xchat_core.input

class InputHandlerWrapper : InputHandler, InputHandlerListener {

    private val listeners: MutableList<InputHandlerListener> = mutableListOf()

    /**
     * Duplicates are allowed, so a listener added twice is called twice, and each remove call
     * takes out one entry.
     */
    override fun addInputHandlerListener(listener: InputHandlerListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    override fun removeInputHandlerListener(listener: InputHandlerListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    override fun onInputPanelExpand() {
        synchronized(listeners) {
            // Listeners are called while the lock is held, so add or remove calls from other
            // threads wait until the dispatch finishes.
            for (listener in listeners) {
                listener.onInputPanelExpand()
            }
        }
    }

    override fun shouldCollapseInputPanel() {
        synchronized(listeners) {
            for (listener in listeners) {
                listener.shouldCollapseInputPanel()
            }
        }
    }

}
