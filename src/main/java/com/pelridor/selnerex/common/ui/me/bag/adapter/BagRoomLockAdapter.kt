/*
 * An empty class marked deprecated, with no members or behavior.
 */
package com.pelridor.selnerex.common.ui.me.bag.adapter

@Deprecated("")
class BagRoomLockAdapter
