package savedstate

import androidx.lifecycle.LifecycleOwner

/**
 * Marks a class as the owner of a [SavedStateRegistry].
 */
interface SavedStateOwner : LifecycleOwner {
    /**
     * Returns the [SavedStateRegistry] attached to this owner
     *
     * @return [SavedStateRegistry]
     */
    val savedStateRegistry:  SavedStateRegistry
}
