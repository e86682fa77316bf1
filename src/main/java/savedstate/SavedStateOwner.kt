package savedstate

import androidx.lifecycle.q_2

/**
 * Marks a class as the owner of a [SavedStateRegistry].
 */
interface SavedStateOwner : q_2 {
    /**
     * Returns the [SavedStateRegistry] attached to this owner
     *
     * @return [SavedStateRegistry]
     */
    val savedStateRegistry:  SavedStateRegistry
}
