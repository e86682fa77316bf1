/*
 * Wraps one fixed Fragment as a no-argument function, so each call returns that same instance.
 */
package com.pelridor.selnerex.common.room.avroom.fragment

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : Function0<Fragment> {
  override operator fun invoke(): Fragment {
    return fragment
  }
}
