/*
 * Declares a single no-argument callback, notifyCheckedStatusChangedEvent, for implementers to
 * receive.
 */
package com.pelridor.selnerex.common.ui.me.bag.fragment

interface ChangeCheckedStatusFrag {

    fun notifyCheckedStatusChangedEvent()

}
