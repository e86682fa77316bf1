/*
 * Receives DialogQueue's onResume and onPause calls, even while fully paused.
 */
package com.ellevik.ybcomponent.widget.dialog

interface OnDialogLifecycleListener {
    fun onResume()
    fun onPause()
}
