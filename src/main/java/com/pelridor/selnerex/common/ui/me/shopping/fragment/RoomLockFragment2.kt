/*
 * Declares an empty, deprecated class with no members.
 */
package com.pelridor.selnerex.common.ui.me.shopping.fragment

@Deprecated("")
class RoomLockFragment2
