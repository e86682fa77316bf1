/*
 * A Dialog that doubles as a LifecycleOwner: its registry reaches CREATED on construction, STARTED
 * when attached to a window and DESTROYED when detached.
 */
package app.velrozo

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class VelroZo(
    context: Context, themeResId: Int,
) : Dialog(context, themeResId), LifecycleOwner {

    private val mLifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    /**
     * Must stay after the registry's initializer, which Kotlin runs first in declaration order.
     */
    init {
        handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    private fun handleLifecycleEvent(event: Lifecycle.Event) {
        mLifecycleRegistry.handleLifecycleEvent(event)
    }

    override val lifecycle: Lifecycle
        get() = mLifecycleRegistry

    override fun onAttachedToWindow() {
        handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onDetachedFromWindow() {
        // Sends ON_DESTROY only once; a later detach finds DESTROYED and does nothing.
        if (mLifecycleRegistry.currentState.isAtLeast(Lifecycle.State.CREATED)
            && mLifecycleRegistry.currentState != Lifecycle.State.DESTROYED
        ) {
            handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }
    }

}
