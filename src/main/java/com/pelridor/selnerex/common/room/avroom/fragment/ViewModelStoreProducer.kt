/*
 * Resolves a ViewModelStore lazily: each call invokes the owner producer anew and reads the store
 * from its result.
 */
package com.pelridor.selnerex.common.room.avroom.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> Any) :
  Function0<ViewModelStore> {
  override operator fun invoke(): ViewModelStore {
    // A result that is not a ViewModelStoreOwner makes this cast throw ClassCastException.
    return (ownerProducer() as ViewModelStoreOwner).viewModelStore
  }
}
