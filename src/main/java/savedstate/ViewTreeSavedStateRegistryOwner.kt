/*
 * Stores the owner in a view tag under a fixed resource id.
 */
package savedstate

import android.view.View

import androidx.savedstate.R

@JvmName("set")
fun View.set(owner:  SavedStateOwner?) =
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
